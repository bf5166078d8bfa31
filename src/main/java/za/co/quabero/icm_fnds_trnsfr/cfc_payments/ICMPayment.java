/*
 * Declares getters for the SbsaBenIndicator string and the integer operation mode.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

public interface ICMPayment {

	public String getSbsaBenIndicator();
	public int getOperationMode();
	
}
