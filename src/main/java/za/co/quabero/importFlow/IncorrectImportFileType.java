/*
 * Checked exception carrying an optional message about an incorrect import file type.
 */
package za.co.quabero.importFlow;

public class IncorrectImportFileType extends Exception
{
    public IncorrectImportFileType()
    {
        super();
    }
    public IncorrectImportFileType(String message)
    {
        super(message);
    }

}
