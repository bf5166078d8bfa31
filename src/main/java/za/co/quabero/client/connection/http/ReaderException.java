/*
 * Extends Throwable directly, so catch blocks for Exception do not catch it.
 */
package za.co.quabero.client.connection.http;

public class ReaderException extends Throwable {

    public ReaderException() {
    }

    public ReaderException(Throwable t) {
        super(t);
    }



}
