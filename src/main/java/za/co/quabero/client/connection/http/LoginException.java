/*
 * Checked exception that HttpProtocol raises when the server requires a fresh login.
 */
package za.co.quabero.client.connection.http;

public class LoginException extends Exception {

    public LoginException() {
    }

    public LoginException(String message) {
        super(message);
    }


}
