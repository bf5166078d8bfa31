package za.co.quabero.cc.clientservercommon;

/**
 * Custom exception that will wrap any error throw anywhere in the business
 * logic or client.
 */
public class IAReportException extends Exception
{
    /** SQL_ERROR_MESSAGE message */
    public static String SQL_ERROR_MESSAGE = "Database error occured during the execution";

    /** Default message to return */
    public static String BUSINESS_OBJECT_LOOKUP = "Business object lookup";

    /** Default execution message to return */
    public static String BUSINESS_OBJECT_EXCECUTION = "Business object exception";

    /** Store the nested exception. */
    protected Throwable cause;

    /**
     * Constructor
     * 
     * @param msg
     *            String The error message
     */
    public IAReportException(String msg)
    {
        super(msg);
    }

    /**
     * Constructor
     * 
     * @param msg
     *            String The error message
     * @param nestedException
     *            Throwable The nested exception
     */
    public IAReportException(String msg, Throwable nestedException)
    {
        super(msg);
        // Stored in this class's own field, so getCause and getMessage see it; the one-argument
        // constructor leaves it null.
        this.cause = nestedException;
    }

    /**
     * Returns the message of this exception or the message of the nested
     * exception.
     * 
     * @return message
     */
    public String getMessage()
    {
        // Either part may be null, so the result may be null too.
        String message = super.getMessage();

        // If nested exception is set, return the string from here.
        if (this.cause != null)
        {
            final String nestedMessage = this.cause.getMessage();

            if (nestedMessage != null)
            {
                if (message != null)
                {
                    // For example "Load failed" with a nested "timeout" gives "Load failed, caused
                    // by: timeout".
                    message = message + ", caused by: " + nestedMessage;
                }
                else
                {
                    // With no own message, the nested message is returned alone.
                    message = nestedMessage;
                }
            }
        }

        return message;
    } // End getMessage

    /**
     * Returns that nested exception
     * 
     * @return Throwable that nested exception of this exception.
     */
    public Throwable getCause()
    {
        // Null when the one-argument constructor was used.
        return this.cause;
    } // End getCause
} // End IAReportException
