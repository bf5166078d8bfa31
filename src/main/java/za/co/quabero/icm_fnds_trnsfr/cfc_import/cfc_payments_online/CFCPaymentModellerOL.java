/*
 * Declares the deal operations that CFCPaymentModelOL provides: fetch one deal by its number, send
 * a changed deal, and delete a deal identified by batch number, time stamp and deal number.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.util.Vector;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBHTTPDataWrapper;

public interface CFCPaymentModellerOL {
	public MBOP_CFCDeal getDeal(String dealNo) throws MainframeConnectionException, Exception;
	
	public SBHTTPDataWrapper modifyDeal(MBOP_CFCDeal payment) throws MainframeConnectionException,Exception; 

	public Vector deleteDeal(String fromBatchNbr,
			String fromDealTimeStamp,
			String fromDealNbr)
			throws MainframeConnectionException;

}
