/*
 * Declares the callbacks that a CFC payment screen uses: a data-change notice, the parent frame,
 * the source currency, setting the country code, and the BOP-required flag.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import javax.swing.JFrame;

public interface ICMPaymentsCFCController {

	public void dataChanged();
	
	public JFrame getParentFrame();
	
	public String getFromCurrency();

	public void setCountryCode(String strCountryCode);

	public String getBOPRequired();

}
