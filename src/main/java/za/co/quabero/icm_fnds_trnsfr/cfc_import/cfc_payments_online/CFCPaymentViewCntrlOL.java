/*
 * Declares what a CFC payment view needs from its controller: account, currency and beneficiary
 * lookups, cancelling the deal, and modifying it. modifyDeal reports SUCCESSFULL (0) or
 * UNSUCCESSFULL (1).
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.exceptions.MainframeConnectionException;

public interface CFCPaymentViewCntrlOL {
	
	public static final int SUCCESSFULL = 0;
 	public static final int UNSUCCESSFULL = 1;
 	
	public TableModel getAccounts() throws MainframeConnectionException;
	
	public TableModel getAccountsForCurrency(String currency);
	
	public void cancelDeal();
	
	public Vector getCurrencyList();
	
	public TableModel getBeneficiaries() throws MainframeConnectionException;
	
	public int modifyDeal() throws MainframeConnectionException;
}
