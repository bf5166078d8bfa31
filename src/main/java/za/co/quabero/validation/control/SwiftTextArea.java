/*
 * A VerifyTextArea that accepts only ASCII letters, digits, '/', '.', ',' and space.
 */
package za.co.quabero.validation.control;

public class SwiftTextArea extends VerifyTextArea
{
	public SwiftTextArea()
	{
		super();
		setValidCharacters("[0-9a-zA-Z/., ]*");
	}
}
