package za.co.quabero.client.log;

/**
 * Each flag is fixed at construction, so a logger keeps the levels it was built with even if the
 * factory settings change later.
 */
public class DefaultLogImpl implements Log {
    protected boolean debugEnabled;
    protected boolean errorEnabled;
    protected boolean infoEnabled;

    protected String logName;

    public DefaultLogImpl(String logName, boolean debugEnabled, boolean errorEnabled, boolean infoEnabled) {

        this.logName = logName;
        this.debugEnabled = debugEnabled;
        this.errorEnabled = errorEnabled;
        this.infoEnabled = infoEnabled;
    }

    /**
     * Allows logging of an error
     *
     * @param message - meaningful message to help debug cause of error
     */
    public void error(String message) {
        if (errorEnabled) System.out.println(logName + " <Error> " + message);
    }

    /**
     * Allows logging of an error
     *
     * @param throwable - meaningful throwable to help debug cause of error
     */
    public void error(Throwable throwable) {
        // The stack trace goes to standard error while the marker lines go to standard out, so the
        // two streams may interleave out of order.
        if (errorEnabled) {
            // A throwable with no message prints "null" here; a null throwable throws
            // NullPointerException only when error logging is on.
            System.out.println(logName + " <Error> " + throwable.getMessage());
            System.out.println(logName + " <Error> Stack Trace Start");
            throwable.printStackTrace();
            System.out.println(logName + " <Error> Stack Trace End");
        }

    }

    public void debug(String message) {
        if (debugEnabled) System.out.println(logName + " <Debug> " + message);
    }

    public void info(String message) {
        if (infoEnabled) System.out.println(logName + " <Info> " + message);
    }

}
