/*
 * Builds and prints an audit report for one account request. printReport first fetches the details
 * from the remote service through a message whose user IDs and request number are space-padded to
 * fixed widths. It then reads the reply's fields in fixed order into string fields and lays them
 * out as caption and value lines for DcmPrint. This object is passed to DcmPrint as its
 * ResultInfo, and processResult forwards a successful outcome to the owner.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Font;

import za.co.melnovan.main.selfserv.acctlim.data.AccountStat;
import za.co.quabero.SBComponents.SBUser;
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

public class StatAuditReport implements ResultInfo {

	char delim = (char)0x2000;

	/**
	 * Static, so every report instance sends its requests through the same client.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");

	/**
	 * Codes matched against the integer error argument in processResult.
	 */
	static final int NO_DATA = 1;
	static final int STATUS_ERROR = -1;
	static final int SUCCESSFUL = 0;

	AccountStat account;
	
	/**
	 * Start empty, so a failed lookup prints blank values.
	 */
	String   adminOper     = "";
	String   logDate       = "";
	String   acntNr        = "";
	String   branch        = "";
	String   acntName      = "";
	String   acntType      = "";
	String   subscribe     = "";                                         	

	private Object callingOwner;

	/**
	 * Constructor
	 */
	public StatAuditReport(final AccountStat account, Object owner) {

		// Exceptions from init are printed and swallowed, so the constructor never throws.
		try {
			this.account = account;        //Passing the AccountStat object
			callingOwner = owner;
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}   	
	}

	private void init() throws Exception {

	}

	/**
	 * Retrieves the statement audit details and prints the report.
	 */
	public void printReport() {
		// The report is built even when retrieval fails, using whatever the fields held before.
		getAccountStatementDetail(); 

		HtmlPrintParams params = new HtmlPrintParams();
		char c = 8192;
		params.setTITLE("Maintain User Account & Limit - Statements Audit Report");
		params.setCaptionFontStyle(Font.BOLD);
		params.setCaptionDelim(":");               
		params.startGroup();
		params.setOrientation(1); 
		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);

		params.addParam(c + "User ID      :", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.newLine(); 
		params.addBlankLine(1);
		params.addParam(c + "Administrator Operator ID:", adminOper);
		params.newLine();
		params.addParam(c + "Log Date:", logDate);
		params.newLine();
		params.addParam(c + "Account Number:", acntNr);
		params.newLine();
		params.addParam(c + "Branch:", branch);
		params.newLine();
		params.addParam(c + "Account Name:", acntName);
		params.newLine();
		params.addParam(c + "Account Type:", acntType);
		params.newLine();
		params.addParam(c + "Allow Statement View on this Account:", subscribe);
		params.newLine();
		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);

		params.setTEXT("** END OF REPORT **", 1);		

		DcmPrint dcm = new DcmPrint(this, params);
	}

	/**
	 * Passes a successful print result on to the calling owner.
	 *
	 * @param result
	 * @param error
	 */
	public void processResult(Object result, Object error) {
		// Both arguments must be non-null, and error must be an Integer or the cast below throws.
		if (null == result || null == error) {
			return;
		}
		switch (((Integer) error).intValue()) {
		case SUCCESSFUL: 
			// Only a SUCCESSFUL code is passed on, and only when the owner is a
			// StatMain.MainActionsListener; NO_DATA and STATUS_ERROR are dropped.
			if (callingOwner instanceof StatMain.MainActionsListener) {
				((StatMain.MainActionsListener) callingOwner).processResult(result, error);
			}
			break;
		case NO_DATA:
			break;
		case STATUS_ERROR:
			break;
		}
	}
	
	private void getAccountStatementDetail()
	{
		SBParams params = new SBParams();

		Session.showStatusMsg("Retrieving Statement Account Details...");
		params.setMessageId("N SELFSERV STATEMENTS AUDIT ACCOUNT");
		// RPAD pads to the given width with spaces, e.g. "AB" becomes "AB   " at width 5. Both the
		// admin user and the user come from SBUser.getUser().
		params.addParam("ADMIN-USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		params.addParam("ADMIN-C", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
		params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		params.addParam("REQ-NR", SBUtils.RPAD(account.getRequest(), 11, ' '));
		params.addParam("EOF", "N");	
		
		SBData data = orbClient.getData(params);

		if (!data.hasError())
		{
			// The reply fields are read positionally, so this order must match the message layout.
			adminOper            = data.nextField(); 
			logDate              = data.nextField(); 
			acntNr               = data.nextField();
			branch               = data.nextField();
			acntName             = data.nextField();
			acntType             = data.nextField();
			subscribe            = data.nextField();

			Session.showStatusMsg(" ");
			
		}

		else
		{
			// The status line is cleared before the error is shown.
			Session.showStatusMsg(" ");
			SBException.showError(data.getError());
		}
	}
}
