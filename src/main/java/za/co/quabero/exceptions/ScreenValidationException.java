/*
 * Checked exception that pairs its message with an integer focus field value, which callers read
 * back through getFocusField.
 */
package za.co.quabero.exceptions;

public class ScreenValidationException extends Exception
{

  private int focusField;

  public ScreenValidationException(String message, int focusField)
  {
    super(message);
    this.focusField=focusField;
  }

  public int getFocusField()
  {
    return focusField;
  }

}
