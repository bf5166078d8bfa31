package za.co.sb.core.client.logging.handler;

import java.util.logging.Handler;

/**
 * Interface to provide the Handlers for logger.
 * Implementations of the Interface helps in adding the handlers
 * to the logger
 */
public interface HandlerForLogger {

	/**
	 * FileHandler.pattern
	 */
	static final  String FILEHANDLER_PATTERN="FileHandler.pattern";
	
	/**
	 * FileHandler.limit
	 */
	static final  String FILEHANDLER_LIMIT="FileHandler.limit";
	
	/**
	 * FileHandler.count
	 */
	static final  String FILEHANDLER_COUNT="FileHandler.count";
	
	/**
	 * FileHandler.append
	 */
	static final  String FILEHANDLER_APPEND="FileHandler.append";
	
	/**
	 * Handler.formatter
	 */
	static final  String FORMATTER_FOR_HANDLER="Handler.formatter";
	
	/**
	 * SimpleFormatter
	 */
	static final  String SIMPLE_FORMATTER="SimpleFormatter";
	
	/**
	 * XmlFormatter
	 */
	static final  String XML_FORMATTER="XmlFormatter";
	
	/**
	 * CustomFormatter
	 */
	static final  String CUSTOM_FORMATTER="CustomFormatter";
	
	/**
	 * Column.separator 
	 */
	static final  String COLUMN_SEPERATOR = "Column.separator";
	
	/**
	 * Line.separator 
	 */
	static final  String LINE_SEPERATOR = "Line.separator";
		
	/**
	 * This method Returns the Handler identified for the logger
	 * @return Handler The handler which has be configured for the logger object
	 */
	public Handler getHandlerForLogger();
}
