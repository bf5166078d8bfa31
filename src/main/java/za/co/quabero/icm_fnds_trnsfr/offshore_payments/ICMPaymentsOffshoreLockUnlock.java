/*
 * Sends one offshore status change for a deal to the host when it is constructed, and keeps the
 * outcome for the caller to read. The constructor stores the deal number, account and status, then
 * calls updateTRN. Any exception is caught and its text is kept. getResult and getMessage then
 * report success, and the host's error text or the exception text.
 */
package za.co.quabero.icm_fnds_trnsfr.offshore_payments;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ICMPaymentsOffshoreLockUnlock {

	private String strDeal;
	private String strError;
	private String strStatus;
	private String strSBSA;
	private boolean bResult = false;

	JFrame frame;

	public ICMPaymentsOffshoreLockUnlock(JFrame f, String TRN, String Status, String SBSAAccount) {
		try {
			frame = f;
			strDeal = TRN;
			strSBSA = SBSAAccount;
			strStatus = Status;
			// If an exception is thrown, bResult stays false and getMessage
			// returns the exception's description.
			updateTRN();
		} catch (Exception ex) {
			ex.printStackTrace();
			bResult = false;
			strError = ex.toString();
		}
	}

	/**
	 * Sends the same message and fields as the audit status update, except that USER-C goes
	 * unformatted here.
	 */
	void updateTRN() {
		SBParams sbp = new SBParams();
		sbp.setMessageId("O ICM CHANGE OFFSHORE STATUS");
		sbp.addParam("USER-C", SBUser.getUser());
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("SBSA-ACCOUNT", SBUtils.formatString(strSBSA, 0, 9));
		sbp.addParam("TRN", SBUtils.formatString(strDeal, 0, 6));
		sbp.addParam("STATUS", SBUtils.formatString(strStatus, 0, 2)); // status code (String)

		SBData result1 = IcmSession.getSBOrbClient().getData(sbp);

		if (!result1.hasError()) {
			bResult = true;
		} else {
			strError = result1.getError();
			bResult = false;
		}
	}

	public boolean getResult() {
		return bResult;
	}

	/**
	 * Returns null after a successful update, because strError is set only on a failure.
	 */
	public String getMessage() {
		return strError;
	}

}
