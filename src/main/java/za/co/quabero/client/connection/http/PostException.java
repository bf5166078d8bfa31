/*
 * Checked exception for a failed post; SecurityLockoutException extends it, so catching this
 * catches both.
 */
package za.co.quabero.client.connection.http;

public class PostException extends Exception {

    public PostException() {
    }

    public PostException(String message) {
        super(message);
    }

    public PostException(Throwable t){
        super(t);
    }

}
