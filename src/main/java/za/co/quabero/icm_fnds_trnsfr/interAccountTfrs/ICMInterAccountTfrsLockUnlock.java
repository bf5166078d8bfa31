/*
 * Sends one status-change request for a transfer deal to the mainframe service as soon as the
 * object is built, and keeps the outcome for the caller to read afterwards through getResult and
 * getMessage.
 */
package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ICMInterAccountTfrsLockUnlock {

	
	private String strDeal;
	private String strError;
	private String strStatus;
	private String strSBSA;
	private boolean bResult = false;

	public ICMInterAccountTfrsLockUnlock(String deal, String status, String sbsa){
		try{
			strDeal = deal;
			strSBSA = sbsa;
			strStatus = status;
			// If anything throws here, bResult stays false and strError holds the exception text,
			// so callers see a failure either way.
			updateTRN();
		}catch (Exception je) {
			strError = je.toString();
			je.printStackTrace();
		}
	}

	void updateTRN(){
        SBParams inParms = new SBParams();
        inParms.setMessageId("O ICM TRANSFER CHANGE STATUS");
        inParms.addParam("USER-C", SBUser.getUser());
        inParms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        inParms.addParam("TRN", SBUtils.formatString(strDeal, 0, 6));
        inParms.addParam("SBSA-ACCOUNT", SBUtils.formatString(strSBSA, 0, 9));
        inParms.addParam("STATUS", SBUtils.formatString(strStatus, 0, 2));
        SBData data = IcmSession.getSBOrbClient().getData(inParms);
		if (!data.hasError()) {
			bResult = true;
		}else{
			strError = data.getError();
			bResult = false;
		}
		
	}

	/**
	 * False after a service error or a constructor exception; getMessage stays null when nothing
	 * failed.
	 */
	public boolean getResult(){
		return bResult;
	}

	public String getMessage(){
		return strError;
	}

}
