/*
 * Checked exception that carries only a caller-supplied message and no cause.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import;

public class NoBatchFoundException extends Exception
{
    public NoBatchFoundException(String sMessage)
    {
        super(sMessage);
    }
}
