package za.co.sb.core.client.logging.formatter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * This class is used to create a Log Message Format
 */
public class CustomFormatter extends Formatter{

	/**
	 * Reused across calls, which is why format is synchronized; sharing one formatter between
	 * threads without the lock would mix timestamps.
	 */
	Date dat = new Date();
	/**
	 * The date format
	 */
	private static final String dateAndTime = "{0,date} {0,time}";
	/**
	 * Built lazily on first format and then reused, using the default locale.
	 */
	private MessageFormat formatter;
	/**
	 * Arguments array
	 */
	private Object args[] = new Object[1];
	/**
	 * Column separator initialised with space
	 */
	private String columnSeparator = " ";
	/**
	 * Line separator initialised from the system line separator
	 */
	private String lineSeparator = AccessController.doPrivileged(new PrivilegedAction<String>() {
		// Privileged read keeps the default line separator available under a security manager.
		@Override
		public String run() {
			return System.getProperty("line.separator");
		}
	});
	
	/**
	 * This constructor for custom formatter which reads the column
	 * separator and the line separator from the 
	 * java properties.
	 **/
	public CustomFormatter(){
	    // The property names here match COLUMN_SEPERATOR and LINE_SEPERATOR in HandlerForLogger.
	    if (System.getProperty("Column.separator") != null){
			columnSeparator = System.getProperty("Column.separator");
		}
	    if (System.getProperty("Line.separator") != null){
			lineSeparator = System.getProperty("Line.separator");
		}
	}
	
	/**
	 * This method is used to format the log  record
	 * @return String Formatted Message
	 * @param record LogRecord
	 */
	@Override
	public synchronized String format(LogRecord record) {
            
	    StringBuffer strBfr = new StringBuffer();
            // The record's own timestamp is used, not the time of formatting.
            dat.setTime(record.getMillis());
            args[0] = dat;
            StringBuffer text = new StringBuffer();

            if (formatter == null) {
                formatter = new MessageFormat(dateAndTime);
            }
            formatter.format(args, text, null);

            strBfr.append(text);
            strBfr.append(columnSeparator);

            // Falls back to the logger name when no source class was inferred or supplied.
            if (record.getSourceClassName() != null) {
                strBfr.append(record.getSourceClassName());
            } else {
                strBfr.append(record.getLoggerName());
            }
            strBfr.append(columnSeparator);

            // A missing method name leaves an empty column, so the column count stays fixed.
            if (record.getSourceMethodName() != null) {
                strBfr.append(record.getSourceMethodName());
            }
            strBfr.append(columnSeparator);

            String message = formatMessage(record);
            strBfr.append(record.getLevel().getLocalizedName());
            strBfr.append(columnSeparator);
            strBfr.append(message);
            strBfr.append(lineSeparator);

            // The stack trace follows the line separator and is appended verbatim on its own
            // lines.
            if (record.getThrown() != null) {
                try {
                    StringWriter strWrObj = new StringWriter();
                    PrintWriter pwObj = new PrintWriter(strWrObj);
                    record.getThrown().printStackTrace(pwObj);
                    pwObj.close();
                    strBfr.append(strWrObj.toString());
                } catch (Exception ex) {
		    Logger.getLogger(CustomFormatter.class.getName()).log(Level.WARNING, "ThrowableException", ex);
                }
            }
            return strBfr.toString();
    }
        	
}
