package za.co.quabero.validation;

/**
 * Interface that repesents a component that knows how to validate itself.
 * The valid input method returns an integer errror code. The calling 
 * function can use the errorCode to retrieve a descriptive error.
 * 
 */
public interface Validatable {
	/**
	 * This is the only method of this interface. It returns an integer
	 * value representing the error condition:
	 * Look at <code>Validation.getErrMsg</code> for the error descriptions
	 */
	public int validInput();
}
