/*
 * Checked exception that carries an optional message and no other state.
 */
package za.co.quabero.exceptions;

public class DataException extends Exception
{
  public DataException()
  {
  }
  public DataException(String message)
  {
    super(message);
  }
}
