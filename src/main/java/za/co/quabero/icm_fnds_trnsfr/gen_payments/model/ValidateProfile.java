package za.co.quabero.icm_fnds_trnsfr.gen_payments.model;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/** ==========================================================================<br>
  <pre>
  Purpose :		Class to validate the beneficiary and
				the account numbers for ICMFormCntrl
  </pre>
 ============================================================================
 */
public class ValidateProfile {
	
    public ValidateProfile() {
    }
    
    /** ------------------------------------------------------------<br>
      <pre>
      Function Name:	validateBenAndAccount

	  Purpose:			Validates the account number and beneficiary code
	  					to see if profile exists

	  Incoming :		beneficiary code, account number,
	  					beneficiary currency, beneficiary account
	  
	  Outgoing :		boolean
	  	<br>------------------------------------------------------------<br>
	 */	


	public boolean validateBenAndAccount(String beneficiaryCode, String accountNo, String beneficiaryCurrency,
        String beneficiaryAccount) throws MainframeConnectionException
    {

		SBParams	sbParams = new SBParams();

		// Setup the message for Transactional messaging.
		sbParams.setMessageId("N ICM VALIDATE PROFILE SELECTION");

		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		// Each field is formatted to the fixed width the message layout expects: 16 for the code,
		// 3 for the currency, 35 for the beneficiary account.
		sbParams.addParam("BENEFICIARY-CODE", SBUtils.formatString(beneficiaryCode,
                                                0, 16));
        
        sbParams.addParam("BENEFICIARY-CURRENCY", SBUtils.formatString(beneficiaryCurrency,
                                                0, 3));
		
        sbParams.addParam("BENEFICIARY-ACCOUNT", SBUtils.formatString(beneficiaryAccount,
                                                0, 35));
        
        // Unlike the other fields, the account number is formatted with option 1 to a width of 17.
        sbParams.addParam("ACCOUNT-NO", SBUtils.formatString(accountNo,
                                                1, 17));
        
		SBData       data     = null;
		data = IcmSession.getSBOrbClient().getData(sbParams);
		int i=0;
        if (data.hasError())
        {
            String error = data.getError();
            // Application messages carry a "@MF GEN" prefix that is stripped so that only the
            // message text reaches the user.
            if (SBException.isAppMsg(error))
            {
                error = error.substring("@MF GEN".length());
            }
            throw new MainframeConnectionException(error);
        }
        // The method never returns false: a profile that fails validation surfaces as a
        // MainframeConnectionException instead.
        return true;

	}


}
