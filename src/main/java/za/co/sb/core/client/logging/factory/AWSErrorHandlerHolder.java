/*
 * Chooses, once at class initialization, the error handler that every caller of
 * getHandlerForLogger receives: an AWSErrorHandler built from the endpoint, server location and
 * login type system properties when the endpoint property is set, else a DummyErrorHandler.
 * Properties changed after the class loads have no effect on the choice.
 */
package za.co.sb.core.client.logging.factory;

import java.util.logging.Handler;

import za.co.sb.core.client.logging.LoggerFunction;
import za.co.sb.core.client.logging.handler.AWSErrorHandler;
import za.co.sb.core.client.logging.handler.DummyErrorHandler;
import za.co.sb.core.client.logging.handler.HandlerForLogger;

public final class AWSErrorHandlerHolder implements HandlerForLogger {
    private static Handler ERROR_HANDLER;
    
    static {
        // If not set, then use the Dummy
        String endPoint = System.getProperty(LoggerFunction.AWS_CONSOLE_ERROR_ENDPOINT);
        if (endPoint != null) {
            String serverLocation = System.getProperty(LoggerFunction.SERVER_LOCATION);
            String loginType = System.getProperty(LoggerFunction.LOGIN_TYPE);
            // Server location and login type may each be null; they are passed on unchecked and
            // copied into every posted record.
            ERROR_HANDLER = new AWSErrorHandler(endPoint, serverLocation, loginType);
        } else {
            ERROR_HANDLER = new DummyErrorHandler();
        }
    }

    private static final AWSErrorHandlerHolder INSTANCE = new AWSErrorHandlerHolder();

    private AWSErrorHandlerHolder() {
        // singleton
    }

    public static AWSErrorHandlerHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public Handler getHandlerForLogger() {
        return ERROR_HANDLER;
    }

}
