/*
 * Checked exception with a no-argument form and a form that passes a message to Exception.
 */
package za.co.quabero.exceptions;

public class MainframeConnectionException extends Exception
{
  public MainframeConnectionException()
  {
    super();
  }

  public MainframeConnectionException(String message)
  {
    super(message);
  }
}
