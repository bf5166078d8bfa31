/*
 * Checked exception that carries an optional message and no other state.
 */
package za.co.quabero.exceptions;

public class ColumnNotFoundException extends Exception
{
  public ColumnNotFoundException()
  {
  }
  public ColumnNotFoundException(String message)
  {
    super(message);
  }
}
