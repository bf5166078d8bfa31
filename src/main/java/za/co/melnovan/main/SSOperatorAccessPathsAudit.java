/*
 * Fetches one operator access-path audit record from the host and prints it as a report. The
 * constructor stores the date range, action and all-operator flags and at once calls
 * getAuditOpeatorAccessPAths. That method creates the shared static client on first use and sends
 * the request. On success, extractFields copies the reply into the log and module fields, and
 * printAudits lays them out. Host errors and print failures are shown through SBException and are
 * not thrown to the caller. processResult reacts to the result coming back from the print frame.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.util.Enumeration;

import javax.swing.JFrame;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

public class SSOperatorAccessPathsAudit extends PrintPanelTemplate implements ResultInfo, ColumnOverrides {

	/**
	 * Sent as DATE-FROM and DATE-TO, each passed through SBUtils.formatString with length argument
	 * 8.
	 */
	private String fromDate;
	private String toDate;
	/**
	 * Sent as ACTION and ALL-OPER, each with length argument 1.
	 */
	private String action;
	private String allOper;
	String strDealNumber;
	/**
	 * Filled by extractFields from the third to sixth reply values and printed as the ACTION,
	 * TIME, ADMINISTRATOR and IMAGE lines.
	 */
	private String logAction;
	private String logTime;
	private String logAdministrator;
	private String logImage;

	/**
	 * Filled from the seventh to ninth reply values.
	 */
	private String module;
	private String subModule;
	private String facility;

	/**
	 * Shared by every instance and null until getProfileConnection first creates it; getDateTime
	 * uses it as it stands.
	 */
	public static SBOrbClient orbClient;

	/**
	 * Replaced by a new instance each time a request is built.
	 */
	SBParams sbp = new SBParams();

	SBData result;

	JFrame frame;
	AuditController auditController;

	/**
	 * Starts at 90 and changes only through setYOffset.
	 */
	private int yOffset = 90;
	String typeOfPrint;

	public SSOperatorAccessPathsAudit(MainPanel mainPanel, String fromDate, String toDate, String action, String allOper) {
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.action = action;
		this.allOper = allOper;

		// The whole request and print run inside construction, so each audit needs a new instance.
		getAuditOpeatorAccessPAths();
	}

	void getAuditOpeatorAccessPAths() {
	    Session.showStatusMsg("Processing request...");
        OperatorDetails operatorDetails = SBUser.getSelectedOperator();
        sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT OPERATOR ACCESS PATHS");

		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode(), 0, 8));
		sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
		sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
		sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
		sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
		// Must run before getData, because orbClient stays null until this call creates it.
		getProfileConnection("SIGNONP");
		this.result = this.orbClient.getData(sbp);
		// On a host error nothing is extracted and nothing prints.
		if (!result.hasError()) {

			extractFields();
			// A print failure is shown and its stack trace printed; it does not reach the
			// constructor's caller.
			try {
				printAudits();
			} catch (Exception ex) {
				SBException.showError(ex.getMessage());
				ex.printStackTrace();
			}
		} else {
			SBException.showError(result.getError());
		}
	}

	public String getDateTime() {
		String sysDate = "";
		String sysTime = "";
		try {
			sysDate = SBSystemDateTime.getSystemsDate(orbClient);
			sysTime = SBSystemDateTime.getFormattedTime(orbClient);
		} catch (MainframeConnectionException e) {
		} catch (NullPointerException ne) {
			sysDate = "";
		}
		// With date D and time T the result is "DATE:  D  T". A connection failure keeps whichever
		// parts were already read, and a null pointer clears only the date.
		return new String("DATE:  " + sysDate + "  " + sysTime);
	}

	void extractFields() {
		String s = "";
		Enumeration e = result.elements();

		// the first two values are not used
		s = ((String) e.nextElement()).trim();
		s = ((String) e.nextElement()).trim();

		// Values are read strictly in reply order and each is trimmed, so the host must send them
		// in exactly this sequence.
		s = ((String) e.nextElement()).trim();
		logAction = s;

		s = ((String) e.nextElement()).trim();
		logTime = s;

		s = ((String) e.nextElement()).trim();
		logAdministrator = s;

		s = ((String) e.nextElement()).trim();
		logImage = s;

		s = ((String) e.nextElement()).trim();
		module = s;

		s = ((String) e.nextElement()).trim();
		subModule = s;

		s = ((String) e.nextElement()).trim();
		facility = s;

	}

	void updateHostAfterPrinting(String marker) {
        Session.showStatusMsg("Processing request...");
		SBData sbd= null;
		Session.showStatusMsg("");
		if (!sbd.hasError()) {

			MessageBox.information(frame, "Deal audited successfully");
			auditController.changeStatus(marker);

		} else {
			SBException.showError(sbd.getError());
		}
	}

	/**
	 * Only results from a source whose class name contains "printFrame" are handled. A nonzero
	 * param shows "Audit cancelled", zero returns quietly, and any other source is ignored.
	 */
	public void processResult(Object source, Object param) {

		if (source.getClass().getName().indexOf("printFrame") > -1) {
			Integer val = (Integer) param;
			if(val.intValue() != 0) {
				MessageBox.information(frame, "Audit cancelled");
				return;
			} else if (val.intValue() == 0) {
				return ;
			}
		}
	}

	public boolean getOverrideBoolean() {
		return false;
	}

	/**
	 * No column widths or headings are overridden, so both of these return null.
	 */
	public Integer[] getColumnWidths() {
		return null;
	}

	public String[] getColumnHeadings() {
		return null;
	}

	public int getYOffset() {
		return yOffset;
	}

	public void setYOffset(int yOffset) {
		this.yOffset = yOffset;
	}

	/**
	 * Null or whitespace-only text counts as empty, so "  " is empty but " a" is not.
	 */
	protected boolean isEmpty(String val) {
		return val == null || val.trim().length() == 0;
	}

	/**
	 * The grid is defined with 11 columns and no rows, so the report prints the fetched audit
	 * values, headings, the signature lines and the disclaimer. Creating DcmPrint hands the parameters to the printing
	 * code.
	 */
	public void printAudits() throws Exception {
		HtmlPrintParams hp = new HtmlPrintParams();
		hp.setTITLE("CFC PAYMENTS FINAL AUDIT REPORT");

		hp.newLine();

		hp.setTEXT(" ACTION: " + logAction, 0);
		hp.newLine();
		hp.setTEXT(" TIME: " + logTime, 0);
		hp.newLine();
		hp.setTEXT(" ADMINISTRATOR: " + logAdministrator, 0);
		hp.newLine();
		hp.setTEXT(" IMAGE: " + logImage, 0);
		hp.newLine();
		hp.setTEXT(" MODULE: " + module, 0);
		hp.newLine();
		hp.setTEXT(" SUB-MODULE: " + subModule, 0);
		hp.newLine();
		hp.setTEXT(" FACILITY: " + facility, 0);
		hp.newLine();

		// The grid sits in its own group, which endGroup closes below.
		hp.startGroup();
		try {

			SBTableDataSet tab = new SBTableDataSet();

			Column recordNo = new Column(" Record No. ", "Record  No.", 16);
			Column bopCode = new Column("BOP Code", "BOP Code", 16);
			Column bopAmount = new Column("BOP Amount", "BOP Amount", 16);
			Column adhocSubject = new Column("Adhoc Subject", "Adhoc Subject", 16);
			Column locationCountry = new Column("Location Country", "Location Country", 16);
			Column exchangeRefNo = new Column("Exchange Ref No", "Exchange Ref No", 16);
			Column dealerCode = new Column("Authorised Dealer Code", "Authorised Dealer Code", 16);
			Column controlNo = new Column("Import/Export Control No", "Import/Export Control No", 16);
			Column reasonInfo = new Column("Reason Information", "Reason Information", 16);
			Column bopOtherInfo = new Column("BOP Other Info", "BOP Other Info", 16);
			Column mrnStatus = new Column("MRN Status", "MRN Status", 16);

			// The order of this array fixes the column indexes 0 to 10 that printColumns receives.
			Column arr[] = new Column[] { recordNo, bopCode, bopAmount, adhocSubject, locationCountry,
					exchangeRefNo, dealerCode, controlNo, reasonInfo, bopOtherInfo, mrnStatus };

			// define table columns
			tab.setColumns(arr);
			tab.open();

			int rowNumber = 1;

			int rowCount = 0;

			GridControl gridControl = new GridControl();
			gridControl.setDataSet(tab);

			GridInfo gridInfo = new GridInfo(gridControl);
			gridInfo.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3),
					 new Integer(4), new Integer(5), new Integer(6), new Integer(7),
					 new Integer(8), new Integer(9), new Integer(10) });

			hp.addGRID(gridInfo);
		} catch (Exception ex) {
			throw ex;
		}
		hp.endGroup();
		hp.newLine();
		hp.newLine();
		hp.setTEXT(" Audit Report checked: ____________________________________    _____________", 0);
		hp.newLine();
		hp.setTEXT("                Signature                                       Date       ", 0);

		hp.addBlankLine(1);

		hp.setTEXT("** DISCLAIMER **", 1);

		hp.addBlankLine(1);

		hp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);

		hp.addBlankLine(1);

		hp.setTEXT("** END OF  AUDIT REPORT **", 1);

		int lineCount = 0;
		DcmPrint p = new DcmPrint(this, hp);

	}

	public static void getProfileConnection(String profile) {

		// The client is created only once, so a later call with a different profile keeps the
		// first client.
		if (orbClient == null) {

			orbClient = new SBHTTPClient(profile);

		}
	}
}
