package za.co.quabero.cc.common;

import java.util.HashMap;
import java.util.Vector;

/**
 *  A holder class which contains data returned for a given
 *  account.
 */
public class CComAccountData
{
	private String accountNumber;

    private Vector data;
    private Vector addData;
    private int successInd;
    private String errorMessage;
    private int count;
    private int processInd;

    public static final int SUCCESSFUL = 0;
    public static final int NO_DATA = 1;
    public static final int ERROR = 2;
    public static final int TOO_MANY_ROWS = 3;
    
	public static final int TOO_MANY_INSTR = 2000;
	public static final int PROCESS = 0;
	public static final int QUERY = 1;

    /**
     *  Constructor for the CComAccountData object
     *
     *	@param	_accountNumber	String	account number
     *	@param	bizData		Object	a Vector of data, or a HashMap of data vectors
     *	@param	successInd	int	success indicator
     *	@param	errorMessage	String	error message
     *	@param	count	int	remaining account count
     *	@param	processInd	int	process indicator
     */
    public CComAccountData(String _accountNumber, Object bizData, int successInd, String errorMessage, int count, int processInd )
    {
    	setAccountNumber( _accountNumber );
    	setSuccessInd( successInd );

    	if (bizData instanceof Vector) 
        	setData( (Vector)bizData );
    	else if (bizData instanceof HashMap)
        setHMData( (HashMap)bizData);
    	else {
        	// Anything other than a Vector or HashMap marks the result as an error and overrides
        	// the caller's indicator and message.
        	successInd = CComAccountData.ERROR;
        	errorMessage = "Distributed Exception";
    	}

        setSuccessInd( successInd );
        setErrorMessage( errorMessage );
        setCount( count );
        this.processInd = processInd;
    }

    public Vector getData()
    {
        return this.data;
    }

    public Vector getAddData()
    {
        return this.addData;
    }
    public String getAccountName()
    {
        return this.accountNumber;
    }

    public int getSuccessInd()
    {
        return this.successInd;
    }

    public String getErrorMessage()
    {
		// A null or blank message is replaced with a default on first read and stored, so later
		// reads see the default too.
		if (errorMessage == null || errorMessage.trim().length() == 0)
			errorMessage = "Error Message unknown";
        return this.errorMessage;
    }

    public int getCount()
    {
        return this.count;
    }

    public int getProcessInd()
    {
        return this.processInd;
    }

    private void setData( Vector _data )
    {
        this.data = _data;
    }

    private void setAdditionalData( Vector _data ) {
    	this.addData = _data;
    }
    private void setAccountNumber( String _accountNumber )
    {
        this.accountNumber = _accountNumber;
    }

    private void setSuccessInd( int _successInd )
    {
        this.successInd = _successInd;
    }

    private void setErrorMessage( String _errorMessage )
    {
        this.errorMessage = _errorMessage;
    }

    private void setCount( int _count )
    {
        this.count = _count;
    }

    /**
     * A count of 0, meaning no accounts remain, marks the last account.
     */
    public boolean isLastAccount()
    {
    	return ( this.count == 0 );
    }

   private void setHMData( HashMap data )
   {
		// The constructor sets successInd before calling setHMData, so this check sees the
		// caller's indicator.
		if ( this.getSuccessInd() == SUCCESSFUL  ) {
			setData(	(Vector) data.get("ADRS") );
			setAdditionalData( (Vector) data.get("ADRC"));
		}
   }

}
