package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

/**
 * Exception denoting an error with the fetching of a single transfer
 */

class SingleTransferFetchException extends Exception
{
    /**
     * Used when a single transfer cannot be fetched.
     */
    public SingleTransferFetchException() 
    {
        super();
    }
    
    public SingleTransferFetchException(String descrip) 
    {
        super(descrip);
    }
}
