/*
 * A checked exception with an optional message and no state of its own.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

public class PayAwayInWrongModeException extends Exception 
{

	public PayAwayInWrongModeException() 
	{
		super();
	}

	public PayAwayInWrongModeException(String s) 
	{
		super(s);
	}
}
