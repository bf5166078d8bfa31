package za.co.sb.core.client.logging.factory;

import za.co.sb.core.client.logging.LoggerFunction;
import za.co.sb.core.client.logging.LoggerImplementation;
import za.co.sb.core.client.logging.handler.DefaultHandlerForLogger;
import za.co.sb.core.client.logging.handler.FileHandlerForLogger;
import za.co.sb.core.client.logging.handler.HandlerForLogger;

public class LoggerFactory {

	/**
	 * This method provides the singleton instance of Logger implementation
	 * @return LoggerFunction Interface
	 */
	public static LoggerFunction getLoggerComponent() {
		return LoggerImplementation.getInstance();
	}

	/**
	 * This method provides the singleton instance of Handler implementation
	 * @return HandlerForLogger
	 */
	public static HandlerForLogger getHandlerComponent() {
		// Re-read on every call, but each implementation caches its own singleton, so the first
		// handler built for a given choice is reused.
		String handlerName = System.getProperty(LoggerFunction.HANDLER_NAME);
		if (LoggerFunction.FILE_HANDLER.equals(handlerName)) {
			return FileHandlerForLogger.getInstance();
		} else {
			return DefaultHandlerForLogger.getInstance();
		}
	}

	/**
	 * This method get the Error Handler
	 */	
	public static HandlerForLogger getAWSHandlerComponent() {
	    // Always returns the shared holder; whether errors are posted depends on the endpoint
	    // property at class load.
	    return AWSErrorHandlerHolder.getInstance();
	}
}
