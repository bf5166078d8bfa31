package za.co.quabero.icm_fnds_trnsfr.gen_payments.model;

import java.math.BigDecimal;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/** ==========================================================================<br>
  <pre>
  Purpose :		Class to perform balance check on ZAR account
  </pre>
 ============================================================================
 */

public class ZARBalanceCheck {
	/**
	 * The indicator is static, so every caller shares it, and it keeps the last fated deal's value
	 * until another fated deal replaces it.
	 */
	private static String fatedDealInd = "N";

	public ZARBalanceCheck() {
	}


    /** ------------------------------------------------------------<br>
      <pre>
      Function Name:	checkBalance

	  Purpose:			checks if sufficient balance on ZAR account
						if the deal is a fated deal

	  Incoming :		deal number, ZAR account number,
	  					deal payaway total, deal payaway currency

	  Outgoing :		boolean
	  	<br>------------------------------------------------------------<br>
	 */
	public static boolean checkBalance(Integer dealNo, Integer forexAccNo, 
			BigDecimal dealPayaway, String dealCurrency)
			throws MainframeConnectionException {

		SBParams	sbParams = new SBParams();

		// Setup the message for Transactional messaging.
		sbParams.setMessageId("N ICM ZAR BALANCE CHECK");

		sbParams.addParam("User-c", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("Operator-id", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// The numbers must not be null, since toString is called on them directly.
		sbParams.addParam("ZAR Account No", SBUtils.formatString(forexAccNo.toString(), 1, 17));
		sbParams.addParam("Deal number", SBUtils.formatString(dealNo.toString(), 1, 6));
        // The payaway goes out without a decimal point, so 123.45 is sent as the digits 12345,
        // formatted to 15 characters.
        sbParams.addParam("Deal Payaway Total", SBUtils.formatString(
                    SBUtils.removeDecimalPoint(dealPayaway.toString()), 1, 15));
		sbParams.addParam("Deal Payaway Currency", SBUtils.formatString(dealCurrency, 0, 3));
		
		SBData       data     = null;
		data = IcmSession.getSBOrbClient().getData(sbParams);
        if (data.hasError())
        {
            throw new MainframeConnectionException(data.getError());
        }
		String fatedDeal = data.nextField();
		// Only a "Y" reply carries a second field; for any other reply the indicator is not read
		// and keeps its earlier value.
		if (fatedDeal.equals("Y"))
		{
			fatedDealInd = data.nextField();
			return true;
		}
		else  //deal not fated
			return false;
	}

	public static String getFatingIndicator()
	{
		return fatedDealInd;
	}

}
