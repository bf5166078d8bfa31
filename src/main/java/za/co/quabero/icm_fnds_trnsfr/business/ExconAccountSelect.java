package za.co.quabero.icm_fnds_trnsfr.business;

import java.util.Vector;

import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.ICMBOPADC;
import za.co.quabero.icm_bop_data.ICMBOPADCModeller;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;

/**
 * Holds the debit and credit side of a transfer and asks the back end whether exchange-control
 * compliance applies to it.
 */
public class ExconAccountSelect
{

	private boolean debitDetails;
	private boolean creditDetails;

	private String strFromAcc;
	private String strFromCurr;
	private String strToAcc;
	private String strToCurr;
	private String strSwiftAddr;
	private String strSBSAInd;
	private String strAccGroup;

	private String strFromResidentIndicator;
	
	private Vector vComplianceTypes = new Vector();
	private Vector vAuthorisedDealer = new Vector();
	private ICMBOPADCModeller bopADC = ICMBOPADC.getInstance();

	/**
	 * Leaves strFromResidentIndicator as it is, so a value set before reset is still sent on the
	 * next compliance query.
	 */
	public void reset()
	{
		strFromAcc = null;
		strFromCurr = null;
		strToAcc = null;
		strToCurr = null;
		strSwiftAddr = null;
		strSBSAInd = null;
		strAccGroup = null;
		vComplianceTypes.clear();
		vAuthorisedDealer.clear();
		debitDetails = false;
		creditDetails = false;
	};

	/**
	 * Every parameter passed to the compliance query goes through this, so a field that was never
	 * set is sent as an empty string instead of null.
	 */
	private String cleanNullValue(String str)
	{
		if (str == null)
		{
			str = "";
		}
		return str;
	}

	/**
	 * Only queries when both setDebitDetails(true) and setCreditDetails(true) have been called;
	 * otherwise it returns false and leaves the compliance types untouched.
	 */
	public boolean isComplianceApplicable(String prod)
	{
		boolean applicable = false;
		if (debitDetails && creditDetails)
		{
			// Cleared before the query, so after a failed or negative answer the list is empty.
			vComplianceTypes.clear();
			SBParams dealParams = new SBParams();
			dealParams.setMessageId("O ICM COMPLIANCE LIST");
			dealParams.addParam("p_product", cleanNullValue(prod));
			dealParams.addParam("p_sbsa_ind", cleanNullValue(getSBSAInd()));
			dealParams.addParam("p_dr_acc", cleanNullValue(getFromAcc()));
			dealParams.addParam("p_cr_acc", cleanNullValue(getToAcc()));
			dealParams.addParam("p_dr_curr", cleanNullValue(getFromCurr()));
			dealParams.addParam("p_cr_curr", cleanNullValue(getToCurr()));
			dealParams.addParam("p_swift_dest", cleanNullValue(getSwiftAddr()));
			dealParams.addParam("p_dr_res_ind", cleanNullValue(getFromResidentIndicator()));
			SBData dealData = IcmSession.getSBOrbClient().getData(dealParams);
			if (dealData.hasError())
			{
				// An error from the back end is shown to the user and the method returns false.
				SBException.showError(dealData.getError());
			}
			else
			{
				// test that compliance is applicable
				try
				{
					// The reply is read in order: the flag, then the account group, a count, that
					// many compliance types, so each nextField call must keep this sequence.
					applicable = "Y".equalsIgnoreCase(dealData.nextField());
					if (applicable)
					{
						// captures the account group
						strAccGroup = dealData.nextField();
						// captures the compliance type list
						int i = Integer.parseInt(dealData.nextField());
						// A count of zero or less adds no types; a count that is not a number
						// throws and is caught below, which still returns true.
						if (i > 0)
						{
							for (int n = 0; n < i; n++)
							{
								vComplianceTypes.add(dealData.nextField());
							}
						}
						// loads the auth dealer codes
						vAuthorisedDealer = this.getAuthorisedDealer();
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}

		return applicable;
	}

	public void setCreditDetails(boolean creditDetails)
	{
		this.creditDetails = creditDetails;
	}

	public void setDebitDetails(boolean debitDetails)
	{
		this.debitDetails = debitDetails;
	}

	/**
	 * @return Returns the strAccGroup.
	 */
	public String getAccGroup()
	{
		return strAccGroup;
	}

	/**
	 * @param strAccGroup
	 *            The strAccGroup to set.
	 */
	public void setAccGroup(String strAccGroup)
	{
		this.strAccGroup = strAccGroup;
	}

	public Vector getAuthorisedDealer()
	{

		// If vAuthorisedDealer is empty then load the collection from
		// BOPADC.
		if (vAuthorisedDealer.isEmpty())
		{
			// Cloned so that later changes to this list do not alter the shared list held by the
			// ICMBOPADC instance.
			vAuthorisedDealer = (Vector) bopADC.getADCDescriptions().clone();
		}

		return vAuthorisedDealer;

	}

	/**
	 * Stores the given Vector itself; passing an empty one makes the next getAuthorisedDealer
	 * reload from ICMBOPADC.
	 */
	public void setAuthorisedDealer(Vector authorisedDealers)
	{
		vAuthorisedDealer = authorisedDealers;
	}

	/**
	 * @return Returns the vComplianceTypes.
	 */
	public Vector getComplianceTypes()
	{
		return vComplianceTypes;
	}

	/**
	 * @param complianceTypes
	 *            The vComplianceTypes to set.
	 */
	public void setComplianceTypes(Vector complianceTypes)
	{
		vComplianceTypes = complianceTypes;
	}

	/**
	 * @return Returns the strFromAcc.
	 */
	public String getFromAcc()
	{
		return strFromAcc;
	}

	/**
	 * @param fromAcc
	 *            The strFromAcc to set.
	 */
	public void setFromAcc(String fromAcc)
	{
		strFromAcc = fromAcc;
	}

	/**
	 * @return Returns the strFromCurr.
	 */
	public String getFromCurr()
	{
		return strFromCurr;
	}

	/**
	 * @param fromCurr
	 *            The strFromCurr to set.
	 */
	public void setFromCurr(String fromCurr)
	{
		strFromCurr = fromCurr;
	}

	/**
	 * @return Returns the strSBSAInd.
	 */
	public String getSBSAInd()
	{
		return strSBSAInd;
	}

	/**
	 * @param strInd
	 *            The strSBSAInd to set.
	 */
	public void setSBSAInd(String strInd)
	{
		strSBSAInd = strInd;
	}

	/**
	 * @return Returns the strSwiftAddr.
	 */
	public String getSwiftAddr()
	{
		return strSwiftAddr;
	}

	/**
	 * @param strSwiftAddr
	 *            The strSwiftAddr to set.
	 */
	public void setSwiftAddr(String strSwiftAddr)
	{
		this.strSwiftAddr = strSwiftAddr;
	}

	/**
	 * @return Returns the strToAcc.
	 */
	public String getToAcc()
	{
		return strToAcc;
	}

	/**
	 * @param toAcc
	 *            The strToAcc to set.
	 */
	public void setToAcc(String toAcc)
	{
		strToAcc = toAcc;
	}

	/**
	 * @return Returns the strToCurr.
	 */
	public String getToCurr()
	{
		return strToCurr;
	}

	/**
	 * @param tc
	 *            The strToCurr to set.
	 */
	public void setToCurr(String tc)
	{
		strToCurr = tc;
	}
	
	public String getFromResidentIndicator() {
		return strFromResidentIndicator;
	}
	
	public void setFromResidentIndicator(String fromResidentIndicator) {
		this.strFromResidentIndicator = fromResidentIndicator;
	}
	
}
