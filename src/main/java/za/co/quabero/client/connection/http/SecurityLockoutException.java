/*
 * A PostException raised when a response carries the back-end security lockout error.
 */
package za.co.quabero.client.connection.http;

public class SecurityLockoutException extends PostException {

	public SecurityLockoutException() {
		super();
	}

	public SecurityLockoutException(String sMessage) {
		super(sMessage);
	}
	
}
