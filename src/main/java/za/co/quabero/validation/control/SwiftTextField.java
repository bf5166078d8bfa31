/*
 * A VerifyTextField whose pattern allows only ASCII letters, digits, '/', '.', ',' and space.
 */
package za.co.quabero.validation.control;

public class SwiftTextField extends VerifyTextField
{
	
	public SwiftTextField()
	{
		super();
		setRegExp("[0-9a-zA-Z/., ]*");
	}
}
