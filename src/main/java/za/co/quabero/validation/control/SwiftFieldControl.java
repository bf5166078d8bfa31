/*
 * A VerifyFieldControl that accepts only ASCII letters, digits, '/', '.', ',' and space.
 */
package za.co.quabero.validation.control;

public class SwiftFieldControl extends VerifyFieldControl
{
	public SwiftFieldControl()
	{
		super();
		setValidCharacters("[0-9a-zA-Z/., ]*");
	}
}
