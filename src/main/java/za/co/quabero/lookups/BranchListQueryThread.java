/*
 * Runs a mainframe branch-list lookup on its own thread. run builds an "N GET BRANCH LIST" request
 * from the current user, the operator and the upper-cased bank and branch filters, then sends it
 * through the session's ORB client. On success it loads the reply into the owning SBDlgBranchList
 * and enables its OK button. On a mainframe or data set error it shows the message, marks data
 * unavailable and disposes the dialog.
 */
package za.co.quabero.lookups;

import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

class BranchListQueryThread extends Thread {
	private SBDlgBranchList owner = null;
	private String sBank;
	private String sBranch;

	/**
	 * Thread that queries a branch list from mainframe.
	 */
	BranchListQueryThread(SBDlgBranchList owner, String sBank, String sBranch) {
		this.owner = owner;
		this.sBank = sBank;
		this.sBranch = sBranch;
	}

	public void run() {
		SBData data;
		SBParams params = new SBParams();

		try {
			// message id
			params.setMessageId("N GET BRANCH LIST");
			// user name
			params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
			// operator ID
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			// sBank and sBranch must be non-null, or toUpperCase throws; the finally block still
			// clears the status bar in that case.
			sBank = (sBank.toUpperCase());
			params.addParam("BANK", SBUtils.formatString(sBank, 0, 5));
			sBranch = (sBranch.toUpperCase());
			params.addParam("BRANCH", SBUtils.formatString(sBranch, 0, 10));
			// restart key
			params.addParam("RESTART-KEY", SBUtils.formatString("", 0, 15));
			params.addParam("NON-COMP", SBUtils.formatString("N", 0, 1));
			// eof
			params.addParam("EOF", SBUtils.formatString("N", 0, 1));

			data = BebSession.getSBOrbClient(params).getData(params);
			if (!data.hasError()) {
				try {
					synchronized (this) {
					}
					owner.setSBData(data, true);
					owner.setDataAvailable(true);
					owner.setOkEnabled(true);
				} catch (DataSetException exc) {
					System.err.println(exc);
					owner.showError(exc.getMessage());
					owner.setDataAvailable(false);
					owner.dispose();
				}
			} else {
				if (data.hasError()) {
					// strip the mainframe error prefix
					String error = data.getError();
					// For example, "@MF GENNO BRANCHES FOUND" is shown as "NO BRANCHES FOUND"; any
					// other error is shown whole.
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
