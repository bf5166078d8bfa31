package za.co.quabero.tpfa.client.common;

/** Used when no data match the search criteria.
 */
public class NoDataException extends Exception
{

    /** Constructs a new NoDataException instance with no message.
     */
    public NoDataException() {
    }

    /** Constructs a new NoDataException instance with a specified message.
     * @param message The message to be associated with the NoDataException
     */
    public NoDataException(String message) {
        // Checked exception meant for searches that match nothing, so callers must handle an empty
        // result.
        super(message);
    }
    
    /** Constructs a new NoDataException instance with a specified cause.
     * @param cause The cause for the NoDataException
     */
    public NoDataException(Throwable cause) {
        super(cause);
    }

    /** Constructs a new NoDataException instance with a specified message
     * and a specified cause.
     * @param message The message to be associated with the NoDataException
     * @param cause The cause for the NoDataException
     */
    public NoDataException(String message, Throwable cause) {
        super(message, cause);
    }

}
