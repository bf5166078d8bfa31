package za.co.sb.core.client.logging.handler;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.core.client.logging.util.CommonLogUtil;

/**
 * File Handler implementation for the logging message.
 */
public class FileHandlerForLogger implements HandlerForLogger {

	
	/**
	 * Uses the plain JDK logger, since the factory would try to build this handler again.
	 */
	private static final Logger LOGGER = Logger.getLogger(FileHandlerForLogger.class.getName());
	
	/**
	 * Handler
	 */
	private Handler handler;

	/**
	 * Limit
	 */
	private Integer iLimit = 0;

	/**
	 * Count
	 */
	private Integer iCount = 0;

	/**
	 * Append
	 */
	private String sAppend = "false";
	private static FileHandlerForLogger instance;

	private FileHandlerForLogger(){

	}

	/**
	 * This method provides the singleton instance of the class
	 * @return FileHandlerForLogger Instance of FileHandlerForLogger
	 */
	public static synchronized FileHandlerForLogger getInstance(){
		if(null == instance){
			FileHandlerForLogger newInstance = new FileHandlerForLogger();
			newInstance.setHandlerForLogger();
			instance = newInstance;
		}
		return instance;
	}

	/**
	 * This method creates and returns the handler for Logger
	 * @return Handler 
	 */
	public Handler setHandlerForLogger(){
		try {
			handler = setPropertiesForFileHandler();
			handler =  CommonLogUtil.setFormatterForHandler(handler);
		} catch (IOException ioEx) {
			LOGGER.log(Level.SEVERE, "Setting logger file handler fail", ioEx);
		} catch (IllegalArgumentException illArgEx) {
			LOGGER.log(Level.SEVERE, "Setting logger file handler fail", illArgEx);
		}
		return handler;
	}

	/**
	 * This method sets the properties for file handler from system properties
	 * @throws IOException
	 * @return FileHandler
	 */
	private FileHandler setPropertiesForFileHandler() throws IOException{
		String sPattern = System.getProperty(HandlerForLogger.FILEHANDLER_PATTERN);
		String sLimit = System.getProperty(HandlerForLogger.FILEHANDLER_LIMIT);
		String sCount = System.getProperty(HandlerForLogger.FILEHANDLER_COUNT);
		sAppend = System.getProperty(HandlerForLogger.FILEHANDLER_APPEND);
		try{
			// If either value is missing or not a number, the failure is logged and limit and
			// count keep their defaults of 0. A parse failure on the limit also leaves the count
			// unparsed.
			iLimit = Integer.parseInt(sLimit);
			iCount = Integer.parseInt(sCount);
		}catch (NumberFormatException numForEx) {
			LOGGER.log(Level.SEVERE, "Parse integer [" + sLimit + "] and [" + sCount + "] fail", numForEx);
		}
		// A null pattern, or a count of zero or less, makes FileHandler throw. IOException and
		// IllegalArgumentException are caught by the caller, which leaves handler null; the logger
		// then goes without it.
		return new FileHandler(sPattern, iLimit.intValue(), iCount.intValue(), Boolean.parseBoolean(sAppend));
	}

	@Override
	public Handler getHandlerForLogger() {
		return handler;
	}


}
