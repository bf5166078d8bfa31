/*
 * Checked exception whose getMessage returns the text given to the one-argument constructor, else
 * null.
 */
package za.co.quabero.util;

public class CannotCreateInstanceException extends Exception
{
  String msg = null;

  public CannotCreateInstanceException()
  {
    super();
  }

  public CannotCreateInstanceException(String s)
  {
    super(s);
    msg = s;
  }

  public String getMessage()
  {
    return msg;
  }
}
