/*
 * Sends one status-change request for a deal to the back end and records whether it succeeded. All
 * of the work happens inside the constructor: it stores the deal, account and status, builds the
 * request and calls the session's client. Callers then read the outcome with getResult and
 * getMessage.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ICMPaymentsCFCLockUnlock 
{
	private String strDeal = null;
	private String strError = null;
	private String strStatus = null;
	private String strSBSA = null;
	
	private boolean bResult = false;
	
	public ICMPaymentsCFCLockUnlock(
		String parDeal, String parStatus, String parSBSA)
	{
		super();
		
		// On an exception bResult stays false and getMessage returns the exception's description.
		try 
		{
			init();
			
			this.strDeal = parDeal;
			this.strSBSA = parSBSA;
			
			this.strStatus = parStatus;
			this.updateTRN();
		} 
		catch (Exception ex) 
		{
			strError = ex.toString();
			ex.printStackTrace();
		}
	}


	private void init() throws Exception
	{
	}

	/**
	 * Operator id, deal, account and status pass through SBUtils.formatString with lengths 5, 6, 9
	 * and 2 before being sent under the named keys. A response without an error sets bResult to
	 * true; otherwise the response's error text becomes the message and bResult is false.
	 */
	void updateTRN()
	{
        SBParams params = new SBParams();         
        
        params.setMessageId("O ICM CHANGE STATUS");

        params.addParam("USER-C",SBUser.getUser());
        params.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));

        params.addParam("TRN",SBUtils.formatString(strDeal, 0, 6));
        params.addParam("SBSA-ACCOUNT",
        	SBUtils.formatString(strSBSA, 0, 9));

        params.addParam("STATUS",
        	SBUtils.formatString(strStatus, 0, 2));

        SBData data = IcmSession.getSBOrbClient().getData(params);
        
        if (!data.hasError()) 
        {
        	bResult = true;
        } 
        else 
        {
        	strError = data.getError();
        	bResult = false;
        }
	}
	
	public boolean getResult()
	{
		return bResult;
	}
	
	public String getMessage()
	{
		return strError;
	}

}
