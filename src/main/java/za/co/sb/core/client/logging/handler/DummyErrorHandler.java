package za.co.sb.core.client.logging.handler;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Error handler used when no AWS_CONSOLE_ERROR_ENDPOINT is set: errors are not posted anywhere.
 */
public class DummyErrorHandler extends Handler {

    @Override
    public void publish(LogRecord record) {
        // No op, there is no endpoint to post to
    }

    @Override
    public void flush() {
        // No op
    }

    @Override
    public void close() throws SecurityException {
        // No op
    }
}
