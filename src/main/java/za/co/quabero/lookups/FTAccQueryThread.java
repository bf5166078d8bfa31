package za.co.quabero.lookups;

import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Fetches an own-account list for the lookup dialog; which request is sent depends on the
 * indicator and the general-deposits flag.
 */
class FTAccQueryThread extends Thread {
	private SBDlgFTAccountLookup owner = null;
	private String indicator;
	private boolean bNoGenDeps = false;

	/**
	 * Thread that queries an account list from mainframe.
	 */
	FTAccQueryThread(SBDlgFTAccountLookup owner, char indicator, boolean bNoGenDeps) {
		this.owner = owner;
		char indicatorChars[] = new char[1];
		indicatorChars[0] = indicator;
		// Keeps the indicator as a one-character string so it can be sent as the credit/debit
		// field and compared in run.
		this.indicator = new String(indicatorChars);
		this.bNoGenDeps = bNoGenDeps;
	}

	public void run() {
		// With general deposits excluded the combined account list is fetched whatever the
		// indicator is.
		if (bNoGenDeps)
			getAccountList();
		else {
			if (indicator.equals("C"))
				getCreditList();
			// Only "C" and "D" fetch anything; any other indicator leaves the dialog without data
			// or error.
			if (indicator.equals("D"))
				getDebitList();
		}
	}

	/**
	 * Retrieves the debit account list (N LIST OF OWN ACCOUNTS DEBIT).
	 */
	void getDebitList() {
		SBData data;
		SBParams params = new SBParams();

		// message id
		params.setMessageId("N LIST OF OWN ACCOUNTS DEBIT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		// operator ID
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// sub-system
		params.addParam("SUB-SYSTEM", SBUtils.formatString("OWN ", 1, 4));
		// credit debit indicator
		params.addParam("CREDIT-DEBIT-IND", indicator);
		// account no
		params.addParam("ACCOUNT-NO", SBUtils.formatString("0", 1, 13));
		// account type
		params.addParam("ACCOUNT-TYPE", SBUtils.formatString("0", 1, 3));
		// serial no
		params.addParam("SERIAL-NO", SBUtils.formatString("0", 1, 3));
		// eof
		params.addParam("EOF", "N");

		// send request and get a reply.
		data = BebSession.getSBOrbClient(params).getData(params);

		if (!data.hasError()) {
			try {
				// The dialog may not be open yet when the reply arrives, so the thread waits until
				// it is; the dialog is expected to notify this thread once opened.
				synchronized (this) {
					if (!owner.isOpened()) {
						wait();
					}
				}
				owner.setSBData(data, true);
			} catch (DataSetException exc) {
				SBException.showError(exc);
			} catch (InterruptedException exc) {
				SBException.showError(exc);
			}
		} else {
			String error = data.getError();
			// A no-data reply is also put on the session status line, then shown as an error like
			// any other failure.
			if (SBException.isAppNoDataMsg(error))
				Session.showStatusMsg(error);
			owner.showError(data.getError());
		}
	}

	/**
	 * Retrieves the credit account list (N LIST OF OWN ACCOUNTS CREDIT).
	 */
	void getCreditList() {
		SBData data;
		SBParams params = new SBParams();

		// message id
		params.setMessageId("N LIST OF OWN ACCOUNTS CREDIT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		// operator ID
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// sub-system
		params.addParam("SUB-SYSTEM", SBUtils.formatString("OWN ", 1, 4));
		// credit debit indicator
		params.addParam("CREDIT-DEBIT-IND", indicator);
		// account no
		params.addParam("ACCOUNT-NO", SBUtils.formatString("0", 1, 13));
		// account type
		params.addParam("ACCOUNT-TYPE", SBUtils.formatString("0", 1, 3));
		// serial no
		params.addParam("SERIAL-NO", SBUtils.formatString("0", 1, 3));
		// eof
		params.addParam("EOF", "N");

		// send request and get a reply.
		data = BebSession.getSBOrbClient(params).getData(params);

		if (!data.hasError()) {
			try {
				// Waits for the dialog to open before handing over the data, as for the debit
				// list.
				synchronized (this) {
					if (!owner.isOpened()) {
						wait();
					}
				}
				owner.setSBData(data, true);
			} catch (DataSetException exc) {
				SBException.showError(exc);
			} catch (InterruptedException exc) {
				SBException.showError(exc);
			}
		} else {
			// Unlike the debit and combined lists, a no-data reply is not echoed to the status
			// line.
			owner.showError(data.getError());
		}
	}

	/**
	 * Retrieves the account list (N LIST OF ACCOUNTS).
	 */
	void getAccountList() {
		SBData data;
		SBParams params = new SBParams();

		// message id
		params.setMessageId("N LIST OF ACCOUNTS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		// operator ID
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// sub-system
		params.addParam("SUB-SYSTEM", SBUtils.formatString("OWN ", 1, 4));
		// credit debit indicator
		params.addParam("CREDIT-DEBIT-IND", indicator);
		// account no
		params.addParam("ACCOUNT-NO", SBUtils.formatString("0", 1, 13));
		// account type
		params.addParam("ACCOUNT-TYPE", SBUtils.formatString("0", 1, 3));
		// serial no
		params.addParam("SERIAL-NO", SBUtils.formatString("0", 1, 3));
		// eof
		params.addParam("EOF", "N");

		// send request and get a reply.
		data = BebSession.getSBOrbClient(params).getData(params);

		if (!data.hasError()) {
			try {
				// Waits for the dialog to open before handing over the data, as for the debit
				// list.
				synchronized (this) {
					if (!owner.isOpened()) {
						wait();
					}
				}
				owner.setSBData(data, true);
			} catch (DataSetException exc) {
				SBException.showError(exc);
			} catch (InterruptedException exc) {
				SBException.showError(exc);
			}
		} else {
			String error = data.getError();
			if (SBException.isAppNoDataMsg(error))
				Session.showStatusMsg(error);
			owner.showError(data.getError());
		}

	}

	/**
	 * Returns the first reply field of a balance request, or an empty string when the request
	 * fails.
	 */
	synchronized String getMainframeDate() {
		String sDate;

		{ // scope for params
			SBParams params = new SBParams();

			params.setMessageId("N BALANCE1");
			SBData data = BebSession.getSBOrbClient(params).getData(params);
			if (!data.hasError())
				sDate = data.nextField();
			else
				sDate = "";
		} // end scope for params

		return sDate;
	}

}
