/*
 * Checked exception with a no-argument constructor and one that takes a message.
 */
package za.co.quabero.SBForms;

public class EndOfPageException extends Exception {
    public EndOfPageException() {
		super();
	}


	public EndOfPageException(
		String message){

		super(message);

	}
}
