package za.co.sb.bolapp.updater;

import java.io.IOException;

/**
 * Marks a network failure while downloading a jar, so that the download can be retried; it
 * carries the IOException that caused it.
 */
public class NetworkException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NetworkException(IOException cause) {
        super(cause);
    }

    @Override
    public synchronized IOException getCause() {
        return (IOException) super.getCause();
    }
}
