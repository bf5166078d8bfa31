/*
 * Checked exception for invalid data, with an optional message.
 */
package za.co.quabero.forex.components.trade;

public class InvalidDataException extends Exception {
	public InvalidDataException() {
		super();
	}
	public InvalidDataException(String message) {
		super(message);
	}
}
