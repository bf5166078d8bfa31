package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.orb.SBData;

/**
 * An interface defining the behaviour for
 * the single XFund deal model
 */
public interface XFundSingleDealModeller extends XFundDealModeller
{
	
	/**
	 * Interface fields are implicitly public, static and final, so this one deal instance is
	 * shared by every implementer and separate from the model's own deal.
	 */
	public static XFundDeal deal = new XFundDeal ();
	
	/**
	 * Creates the XFund deal
	 * @param deal
	 * @throws MainframeConnectionException
	 */
	public void createDeal(XFundDeal deal)
		throws MainframeConnectionException; 
	
	/**
	 * Modifies the XFund deal
	 * @throws MainframeConnectionException
	 */
	public void modifyDeal() 
		throws MainframeConnectionException; 
	
	/**
	 * Authorises any authorisable deal
	 */
	public void authChangeDeal()
		throws MainframeConnectionException, Exception;
	
	/**
	 * Verifies this deal 
	 */
	public void verifyDeal()
		 throws MainframeConnectionException, Exception;
	
	/**
	 * Releases this deal 
	 */
	public void releaseDeal()
		throws MainframeConnectionException, Exception;
	
	
	/**
	 * Gets the deal with the given deal number
	 * @param dealNo the deal number
	 * @return the deal object
	 */
	public XFundDeal getDeal(String dealNo)
		throws MainframeConnectionException;

	/**
	 * Gets the deal object
	 * @return the deal object
	 */
	public XFundDeal getDealObject();
	
	
	//methods for AUDIT
	
	/**
	 * Gets the audit report for this deal 
	 * @return an SBData object containing the audit report
	 */
	public SBData getAuditReport()
		throws MainframeConnectionException, Exception;
	
	/**
	 * Either reaudits a deal that is in VC, VA or C4 or
	 * else reprints the audit report if in any other status
	 * @return the status message
	 */
	public String auditDeal()
		throws MainframeConnectionException;
}
