package za.co.quabero.tpfa.client.common;

/** Thrown when the client has not been assigned a valid Client Category.
 */
@SuppressWarnings("serial")
public class MissingClientCategoryException extends Exception
{

    /** Constructs a new MissingClientCategoryException instance with no message.
     */
    public MissingClientCategoryException() {
    }
    
    /** Constructs a new MissingClientCategoryException instance with a specified message.
     * @param message The message to be associated with the MissingClientCategoryException
     */
    public MissingClientCategoryException( String message ) {
        // Checked exception, so callers must handle the missing category explicitly.
        super( message );
    }
    
    /** Constructs a new MissingClientCategoryException instance with a specified message
     * and a specified cause.
     * @param message The message to be associated with the MissingClientCategoryException
     * @param cause The cause for the MissingClientCategoryException

     */
    public MissingClientCategoryException( String message, Throwable cause ) {
        super( message, cause );
    }
    
    /** Constructs a new MissingClientCategoryException instance with a specified cause.
     * @param cause The cause for the MissingClientCategoryException
     */
    public MissingClientCategoryException( Throwable cause ) {
        super( cause );
    }
    
}
