/*
 * Fetches one request's audit details from the host and prints them as an HTML report. printReport
 * first calls getAccountICMDetail, which sends a message through the shared static orbClient and
 * fills the string fields in response order. It then builds HtmlPrintParams and hands them to
 * DcmPrint with this object as the ResultInfo callback. DcmPrint reports back through
 * processResult, which passes a SUCCESSFUL result on to the calling owner. On a host error the
 * fields keep their earlier values (empty on first use), and the report is still printed.
 */
package za.co.melnovan.main.selfserv.acctlim;

import za.co.melnovan.main.selfserv.acctlim.data.AccountICM;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMAuditReport implements ResultInfo, SBConstants {

	/**
	 * Same character as code 8192, the caption prefix printReport builds from delimCode.
	 */
	char delim = '\u2000';

	/**
	 * Static, so every instance sends its messages through this one client.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");

	/**
	 * Result codes compared in processResult; only SUCCESSFUL leads to any action.
	 */
	static final int NO_DATA = 1;
	static final int STATUS_ERROR = -1;
	static final int SUCCESSFUL = 0;
	AccountICM account;
	String adminOper = "";
	String logDate = "";
	String acntNr = "";
	String acntName = "";
	String branch = "";
	String acntType = "";
	String address1 = "";
	String address2 = "";
	String address3 = "";
	String statement_i = "";
	String transfer_i = "";
	String tran_limit = "";
	String fits_limit = "";
	String swift = "";
	String currency = "";
	private Object callingOwner;

	/**
	 * Exceptions from init are printed and swallowed, so construction never fails.
	 */
	public ICMAuditReport(AccountICM account, Object callingOwner) {
		try {

			this.account = account;
			this.callingOwner = callingOwner;
			init();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() throws Exception {

	}

	public void printReport() {

		getAccountICMDetail();

		// Create an HTML print parameters object and set its properties
		HtmlPrintParams params = new HtmlPrintParams();

		// prefix character placed in front of each caption
		int delimCode = 8192;

		// set the report's TITLE
		params.setTITLE("Maintain User Account & Limit - International Banking Audit Report");

		// set the report's CAPTION
		params.setCaptionFontStyle(1);

		params.setCaptionDelim(":");

		params.startGroup();

		params.setOrientation(1);

		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);

		params.addParam((char) delimCode + "User ID      :", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.newLine();
		params.addBlankLine(1);

		params.addParam((char) delimCode + "Administrator Operator ID:", adminOper);
		params.newLine();

		params.addParam((char) delimCode + "Log Date:", logDate);
		params.newLine();

		params.addParam((char) delimCode + "Account Number:", acntNr);
		params.newLine();

		params.addParam((char) delimCode + "Branch:", branch);
		params.newLine();

		params.addParam((char) delimCode + "Account Name:", acntName);
		params.newLine();

		params.addParam((char) delimCode + "Account Type:", acntType);
		params.newLine();

		params.addParam((char) delimCode + "Transaction Limit:", tran_limit);
		params.newLine();

		params.addParam((char) delimCode + "Account Address:", address1);
		params.newLine();

		params.addParam((char) delimCode + " ", address2);
		params.newLine();

		params.addParam((char) delimCode + " ", address3);
		params.newLine();

		params.addParam((char) delimCode + "Currency:", currency);
		params.newLine();

		params.addParam((char) delimCode + "SWIFT Address:", swift);
		params.newLine();

		params.addParam((char) delimCode + "FITS Deal Limit:", fits_limit);
		params.newLine();

		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);

		params.setTEXT("** END OF REPORT **", 1);

		// The print result comes back later through processResult, with this object as the
		// callback.
		new DcmPrint(this, params);
	}

	/**
	 * Callback method in terms of interface ResultInfo, called back by the
	 * DcmPrint object. A successful result is passed on to the calling owner.
	 */
	public void processResult(Object type, Object result) {

		// Unboxing a null result in the switch would throw NullPointerException, so null input is
		// dropped here.
		if (null == type || null == result)
			return; // ignore

		// NO_DATA and STATUS_ERROR have no case, so those results are ignored.
		switch ((Integer) result) {
		case SUCCESSFUL:
			// A null owner or any other owner type fails instanceof, so nothing is forwarded.
			if (callingOwner instanceof IcmAccountMaintenance.MainActionsListener) {
				((IcmAccountMaintenance.MainActionsListener) callingOwner).processResult(type, result);
			}
			break;
		}
	}

	private void getAccountICMDetail() {

		SBParams params = new SBParams();

		Session.showStatusMsg("Retrieving International Account Details...");

		params.setMessageId("N SELFSERV ICM AUDIT ACCOUNT");

		// ADMIN PARAMETERS
		params.addParam("ADMIN-USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		params.addParam("ADMIN-C", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));

		params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		// The same request value is sent twice, padded to width 11 here and to width 10 as
		// RESTART.
		params.addParam("REQ-NR", SBUtils.RPAD(this.account.getRequest(), 11, ' '));
		params.addParam("EOF", "N");
		params.addParam("RESTART", SBUtils.RPAD(this.account.getRequest(), 10, ' '));

		SBData data = orbClient.getData(params);

		if (!data.hasError()) {

			// Fields are consumed strictly in response order, so reordering or removing any of
			// these reads shifts every later value.
			this.adminOper = data.nextField();
			this.logDate = data.nextField();
			this.acntNr = data.nextField();
			this.acntName = data.nextField();
			this.branch = data.nextField();
			this.acntType = data.nextField();
			this.address1 = data.nextField();
			this.address2 = data.nextField();
			this.address3 = data.nextField();
			// statement_i and transfer_i are not printed, but they must still be read so the later
			// fields stay aligned.
			this.statement_i = data.nextField();
			this.transfer_i = data.nextField();
			this.tran_limit = data.nextField();
			this.fits_limit = data.nextField();
			this.swift = data.nextField();
			this.currency = data.nextField();

			// Clears the retrieving message in both branches so it does not stay on screen.
			Session.showStatusMsg(" ");

		} else {

			Session.showStatusMsg(" ");
			// The error is shown, but printReport carries on and prints whatever the fields
			// already hold.
			SBException.showError(data.getError());

		}
	}

}
