package za.co.sb.core.client.logging.handler;

import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;

import za.co.sb.core.client.logging.util.CommonLogUtil;

/**
 * Default Handler set on the logger which displays the Logging
 * message in the console.
 */
public class DefaultHandlerForLogger implements HandlerForLogger {

	/**
	 * The handler which is configured for the logger
	 */
	private Handler consoleHandler = null;
	
	/**
	 * This is an singleton instance of Default Logger
	 */
        private static DefaultHandlerForLogger instance;

        private DefaultHandlerForLogger(){

        }

	/**
	 * This method provides the singleton instance of the class
	 * @return DefaultHandlerForLogger Instance of DefaultHandlerForLogger
	 */
	public static synchronized DefaultHandlerForLogger getInstance(){
		// Synchronized, so concurrent first calls share one console handler.
		if(null == instance){
			instance = new DefaultHandlerForLogger();
			instance.setHandlerForLogger();
		}
		return instance;
	}
	
	/**
	 * This method Returns the Handler identified for the logger
	 * @return Handler The handler which has be configured for the logger object
	 */
	@Override
	public  Handler getHandlerForLogger() {
		return consoleHandler;
	}

	/**
	 * This method identifies the handler and set the handler for logger component.
	 */
	public  Handler setHandlerForLogger() {
		// ConsoleHandler writes to System.err.
		consoleHandler = new ConsoleHandler();
		consoleHandler =  CommonLogUtil.setFormatterForHandler(consoleHandler);
		// The handler passes everything; filtering is left to the logger level set from
		// properties.
		consoleHandler.setLevel(Level.ALL);
		return consoleHandler;
	}
}
