package za.co.sb.core.client.logging;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import za.co.sb.core.client.logging.factory.LoggerFactory;

public class LoggerImplementation implements LoggerFunction {

	private static LoggerImplementation instance;

	private LoggerImplementation() {

	}

	/**
	 * The first call resets the global LogManager, removing every handler and level configured
	 * before it, including root console output.
	 */
	public static synchronized LoggerImplementation getInstance() {
		// Synchronized, so only the first call constructs the instance and resets the manager.
		if (null == instance) {
			instance = new LoggerImplementation();
			LogManager manager = LogManager.getLogManager();
			manager.reset();
		}
		return instance;
	}

	/**
	 * This method gets the Logger with the package name passed as parameter.
	 * @param packageName the java package name.
	 */
	@Override
	public Logger getLogger(String packageName) {
		// Logger.getLogger returns the same shared instance per name, so level and handlers set
		// here apply to every caller using that name.
		Logger logger = Logger.getLogger(packageName);
		try {
			Properties properties = loadProperties();
			// The level comes from the enclosing package, not the full name: "a.b.C" is looked up
			// first as "a.b", then "a".
			logger = setLevel(properties, logger, packageName);
			// Handlers are attached on every call, but addHandler skips ones already present, so
			// repeated lookups do not duplicate output.
			logger = setHandlerForLogger(logger);
		} catch (SecurityException securityException) {
			logger.log(Level.WARNING, "SecurityException" + securityException.getMessage());
		}
		return logger;
	}

	/**
	 * This method loads the system properties
	 * @return properties System Properties
	 * @throws SecurityException
	 */
	private Properties loadProperties() throws SecurityException {
		Properties properties = null;
		properties = System.getProperties();
		return properties;
	}

	/**
	 * This method sets the level for the logger for the package name
	 * @param properties system properties
	 * @param log Logger
	 * @param packageName packageName
	 * @return Logger
	 */
	private Logger setLevel(Properties properties, Logger log, String packageName) {
		StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
		int noOfTokens = stringTokenizer.countTokens();
		int iValue = 0;
		// Package names with more than 50 dot-separated parts overflow this array and throw.
		String[] token = new String[50];
		while (stringTokenizer.hasMoreElements()) {
			token[iValue] = (String) stringTokenizer.nextElement();
			iValue++;
		}
		String trimmedpackage = trimPackage(noOfTokens, token);
		return loggerWithLevel(properties, log, trimmedpackage, noOfTokens, token);
	}

	/**
	 * This method sets the handler for logger
	 * @param logger logger
	 * @return logger logger
	 */
	private Logger setHandlerForLogger(Logger logger) {
		addHandler(logger, LoggerFactory.getHandlerComponent().getHandlerForLogger());
		addHandler(logger, LoggerFactory.getAWSHandlerComponent().getHandlerForLogger());
		return logger;
	}

	/**
	 * This method adds the handler for logger unless it is already attached
	 */
	private void addHandler(Logger logger, Handler handler) {
		if (null == handler) {
			return;
		}
		for (Handler item : logger.getHandlers()) {
			// Identity comparison is enough because both factories hand out one shared handler
			// instance each.
			if (item == handler) {
				return;
			}
		}
		logger.addHandler(handler);
	}

	/**
	 * This method trims the package name based last token to remove
	 * @param noOfTokens noOfTokens
	 * @param token token
	 * @return String the package name
	 */
	private String trimPackage(int noOfTokens, String[] token) {
		// Joins all tokens except the last; for three tokens ["a","b","C"] jValue is 1, giving
		// "a.b". A single token yields "".
		int jValue = noOfTokens - 2;
		StringBuffer sbuffer = new StringBuffer();
		for (int iValue = 0; iValue <= jValue; iValue++) {
			sbuffer = sbuffer.append(token[iValue]);
			if (iValue != jValue) {
				sbuffer.append(".");
			}
		}
		return sbuffer.toString();
	}

	/**
	 * This method sets the logger level from the nearest enclosing package
	 * that has a level configured in the properties
	 * @param properties properties
	 * @param log log
	 * @param trimmedpackage trimmed package
	 * @param tokenLength tokenlength
	 * @param token token
	 * @return Logger logger
	 */
	private Logger loggerWithLevel(Properties properties, Logger log, String trimmedpackage, int tokenLength, String[] token) {
		Enumeration propList = properties.keys();
		while (propList.hasMoreElements()) {
			String key = (String) propList.nextElement();
			// Only a key equal to the whole trimmed package matches; keys for deeper packages are
			// ignored.
			if (trimmedpackage.equals(key)) {
				String value = properties.getProperty(key);
				if (LoggerFunction.SEVERE_LEVEL.equals(value)) {
					log.setLevel(Level.SEVERE);
				} else if (LoggerFunction.WARNING_LEVEL.equals(value)) {
					log.setLevel(Level.WARNING);
				} else if (LoggerFunction.INFO_LEVEL.equals(value)) {
					log.setLevel(Level.INFO);
				} else if (LoggerFunction.OFF_LEVEL.equals(value)) {
					log.setLevel(Level.OFF);
				} else if (LoggerFunction.FINE_LEVEL.equals(value)) {
					log.setLevel(Level.FINE);
				}
				// A matched key with an unrecognised value still stops the search, leaving the
				// level unset.
				return log;
			}
		}
		// Not configured: try the parent package
		if ((tokenLength - 1) > 1) {
			trimmedpackage = trimPackage((tokenLength - 1), token);
			loggerWithLevel(properties, log, trimmedpackage, tokenLength - 1, token);
		}
		return log;
	}
}
