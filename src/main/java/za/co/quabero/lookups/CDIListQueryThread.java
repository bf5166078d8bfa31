/*
 * Runs a mainframe CDI lookup on its own thread. run sends an "N GET CDI INFORMATION" request with
 * the current user, the operator, the upper-cased beneficiary name and the CDI number. A
 * successful reply is loaded into the owning SBDlgCDIList and its OK button is enabled. The status
 * bar is cleared in a finally block on every path.
 */
package za.co.quabero.lookups;

import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

class CDIListQueryThread extends Thread {
	private SBDlgCDIList owner = null;
	private String sBenefName;
	private String sCDINo;

	/**
	 * Thread that queries CDI information from mainframe.
	 */
	CDIListQueryThread(SBDlgCDIList owner, String sBenefName, String sCDINo) {
		this.owner = owner;
		this.sBenefName = sBenefName;
		this.sCDINo = sCDINo;
	}

	public void run() {
		SBData data;
		SBParams params = new SBParams();

		try {
			// message id
			params.setMessageId("N GET CDI INFORMATION");
			// user name
			params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
			// operator ID
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			// sBenefName must be non-null for toUpperCase; the CDI number is sent as given, not
			// upper-cased.
			sBenefName = (sBenefName.toUpperCase());
			params.addParam("BENEFICIARY-NAME", SBUtils.formatString(sBenefName, 0, 20));
			params.addParam("CDI-NUMBER", SBUtils.formatString(sCDINo, 1, 13));
			// eof
			params.addParam("EOF", SBUtils.formatString("N", 0, 1));

			data = BebSession.getSBOrbClient(params).getData(params);
			if (!data.hasError()) {
				try {
					owner.setSBData(data, true);
					owner.setDataAvailable(true);
					owner.setOkEnabled(true);
				} catch (DataSetException exc) {
					System.err.println(exc);
					owner.showError(exc.toString());
					owner.setDataAvailable(false);
				}
			} else {
				if (data.hasError()) {
					// strip the mainframe error prefix
					String error = data.getError();
					// Strips the seven-character prefix, so "@MF GENNO DATA" displays as "NO
					// DATA".
					if (error.startsWith("@MF GEN")) {
						String s = error.substring("@MF GEN".length());
						owner.showError(s);
						owner.setDataAvailable(false);
						owner.dispose();
					} else {
						owner.showError(data.getError());
						owner.setDataAvailable(false);
						owner.dispose();
					}
				}
			}
		} finally {
			owner.statusBar1.setText("");
		}
	}
}
