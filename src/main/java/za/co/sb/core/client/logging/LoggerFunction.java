package za.co.sb.core.client.logging;

import java.util.logging.Logger;

public interface LoggerFunction {

	/**
	 * These strings are compared with exact, case-sensitive equality against system property
	 * values; any other spelling leaves the logger level untouched.
	 */
	public static final String SEVERE_LEVEL = "SEVERE";
	public static final String WARNING_LEVEL = "WARNING";
	public static final String INFO_LEVEL = "INFO";
	public static final String OFF_LEVEL = "OFF";
	public static final String FINE_LEVEL = "FINE";
	/**
	 * System property name whose value selects the handler; only the value "FileHandler" switches
	 * away from the console handler.
	 */
	public static final String HANDLER_NAME = "Handler";
	public static final String FILE_HANDLER = "FileHandler";
	public static final String LOGIN_TYPE = "LOGIN_TYPE";
	public static final String SERVER_LOCATION = "SERVER_LOCATION";
	public static final String AWS_CONSOLE_ERROR_ENDPOINT = "AWS_CONSOLE_ERROR_ENDPOINT";
	/**
	 * This method gets the Logger method with the package name passed as parameter.
	 * @param packageName the java package name.
	 * @return java.util.logging.Logger actual java logger
	 */
	public Logger getLogger(String packageName);
}
