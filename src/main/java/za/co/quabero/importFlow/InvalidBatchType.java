/*
 * Checked exception carrying an optional message about an invalid batch type.
 */
package za.co.quabero.importFlow;

public class InvalidBatchType extends Exception
{
    public InvalidBatchType()
    {
        super();
    }
    public InvalidBatchType(String message)
    {
        super(message);
    }

}
