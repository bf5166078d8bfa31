package za.co.quabero.cc.common;

/**
 * InvalidDataException when data transferred between STB and SW is invalid
 *
 */
public class InvalidDataException extends Exception {

	/**
	 * Create an InvalidDataException
	 */
	public InvalidDataException() {
		super();
	}

	/**
	 * Create a InvalidDataException with a message
	 *
	 * @param message    Message describing exception.
	 */
	public InvalidDataException(String message) {
		super(message);
	}
}
