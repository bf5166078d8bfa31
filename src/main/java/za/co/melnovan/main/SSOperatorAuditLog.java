package za.co.melnovan.main;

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
import za.co.quabero.session.Session;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

/**
 * SSOperatorAuditLog is the audit log class to audit an Operator's log details.
 * In order to audit an operator and print an audit form, following steps: <br>
 * <ol>
 * Get the server log details from MPS.<br>
 * Call <code>printFrame</code> to print.
 * </ol>
 */
public class SSOperatorAuditLog
		extends PrintPanelTemplate
		implements ResultInfo, ColumnOverrides {

	/**
	 * Serialising version identifier.
	 */
	private static final long serialVersionUID = 43025263769226985L;

	/** From date for audit. */
	private String fromDate;
	/** To date for audit. */
	private String toDate;
	/** Action parameter. */
	private String action;
	/** Indication of alloper. */
	private String allOper;

	/** Identification number ID or SAID */
	private String identificationNumber;

	/** user id that was used to retreive the loggs */
	private String userId;

	/** Operator code */
	private String operatorCode;

	/** Operator log action. */
	private String logAction;
	/** Operator log time. */
	private String logTime;
	/** Operator log image. */
	private String logImage;
	/** Administrator operator id. */
	private String adminOperId;
	/** Operator name. */
	private String operatorName;
	/** Operator log date. */
	private String logDate;
	/** Operator Identification number saved as ID or SAID */
	private String operatorSAID;

	/** Operator Identification number that is not saved as an ID or SAID */

	private String operatorOtherId;
	/** Operator cell number country code. */
	private String operatorCellCountryCode;

	/** Operator cell number . */
	private String operatorCellNo;

	/** Operator telephone number country code. */
	private String operatorOfficeContryCode;

	/** Operator telephone number area code. */
	private String operatorOfficeAreaCode;

	/** Operator telephone number phone number . */
	private String operatorOfficePhone;

	/** Cell phone number country code. */
	private String altenativeContactCountryCode;

	/** Cell phone  number area code. */
	private String alternativeContactAreaCode;

	/** Cell phone number phone number . */
	private String alternativeContactPhone;


	/** Operator email address */

	private String operatorEmail;
	/** Operator business address line 1. */
	private String operatorBusAddressLine1;
	/** Operator business address line 2. */
	private String operatorBusAddressLine2;
	/** Operator business Address line 3. */
	private String operatorBusAddressLine3;
	/** Operator business address postal code */
	private String operatorBusAddPostalCode;

	/** Operator residential address line 1. */
	private String operatorResAddressLine1;
	/** Operator residential address line 2. */
	private String operatorResAddressLine2;
	/** Operator residential Address line 3. */
	private String operatorResAddressLine3;
	/** Operator residential address postal code */
	private String operatorResAddPostalCode;


	/** Server log orbClient. */
	public static SBOrbClient orbClient;

	/** Audit data service. */
	SBParams sbp = new SBParams();
	/** Audit data result. */
	SBData result;

	/** Parent frame for message boxes. */
	JFrame frame;

	/** Audit controller. */
	AuditController auditController;
	/** Y offset of table. */
	private int yOffset = 90;
	/** Type of print. */
	String typeOfPrint;

	/**
	 * Creates an empty log.
	 */
	SSOperatorAuditLog() {
	}

	/**
	 * Creates an operator log with optional status information.
	 *
	 * @param fromDate From date.
	 * @param toDate   To date.
	 * @param action   Action.
	 * @param allOper  Indication of all operators.
	 */
	public SSOperatorAuditLog(String fromDate, String toDate,
			String action, String allOper) {
		// The constructor does the whole job: it stores the request values and then fetches and
		// prints straight away, so creating the object talks to the server and shows errors or a
		// print dialog.
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.action = action;
		this.allOper = allOper;
		this.getOperatorAuditLog();
	}

	/**
	 * Gets the Operator audit log from the server.
	 */
	void getOperatorAuditLog() {
		Session.showStatusMsg("Processing request...");
		OperatorDetails operDet = SBUser.getSelectedOperator();

		// Build the request parameters to send to MPS.

		sbp = new SBParams();
		// The request fields are fixed-width: each value goes through formatString to the width
		// the message expects (5, 8, 21, 1 or 10 characters), so changing a width shifts every
		// later field in the message.
		sbp.setMessageId("N SELFSERV AUDIT OPERATOR SUB SYSTEM RELEASE LEVELS");
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("REQ-NR", SBUtils.formatString(operDet.getChangeNumber(), 0, 21));
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("OPER-C", SBUtils.formatString(operDet.getOperatorCode(), 0, 8));
		sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
		sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
		sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
		sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
		// The restart key is always sent empty, so only the first block of results is asked for
		// and no paging is done here.
		sbp.addParam("RESTART-KEY", SBUtils.formatString("", 0, 10));

		// The client is shared and static, and it is created only on the first call; later calls
		// reuse it whatever connection name they pass.
		getProfileConnection("SIGNONP");
		result = orbClient.getData(sbp);
		Session.showStatusMsg("");
		// Fields are read and printed only when the server reports no error; otherwise nothing is
		// printed and the host status is not updated.
		if (!result.hasError()) {
			// Extract data fields from the result.
			this.extractFields();

			try {
				// Printing runs after extractFields because printAudits reads the fields that
				// method fills in.
				printAudits();
			} catch (Exception e) {
				SBException.showError(e.getMessage());
				e.printStackTrace();
			}

		} else {
			// Error processing the get operator log from MPS
			SBException.showError(result.getError());
		}
	}

	/**
	 * Gets the date and time.
	 *
	 * @return Date and time.
	 */
	public String getDateTime() {
		String date = "";
		String time = "";

		try {

			// If the mainframe call fails, date and time stay empty, so the result still reads
			// "DATE:" followed by blank parts and nothing is thrown.
			date = SBSystemDateTime.getSystemsDate(orbClient);
			time = SBSystemDateTime.getFormattedTime(orbClient);
		} catch (MainframeConnectionException e) {
		} catch (NullPointerException ne) {
			date = "";
		}

		return new String("DATE:  " + date + "  " + time);
	}

	/**
	 * Extracts result data to populate the audit fields.
	 */
	void extractFields() {
		// Get the user Id
		userId = SBUser.getUser();
		operatorCode = SBUser.getSelectedOperator().getOperatorCode();
		// The result is read by position: every nextElement call takes the next field in the order
		// the server sends them. Adding, removing or reordering a read shifts all later fields,
		// and a short result throws NoSuchElementException.
		Enumeration resultsEnum = this.result.elements();
		logAction = ((String) resultsEnum.nextElement()).trim();
		logTime = ((String) resultsEnum.nextElement()).trim();
		adminOperId = ((String) resultsEnum.nextElement()).trim();
		logImage = ((String) resultsEnum.nextElement()).trim();
		operatorName = ((String) resultsEnum.nextElement()).trim();
		operatorSAID = ((String) resultsEnum.nextElement()).trim();

		operatorOtherId = ((String) resultsEnum.nextElement()).trim();
		// A stored SA identity number of "0" counts as absent, so the other ID is shown instead.
		// The null check never fails here, since trim() would already have thrown on null.
		if ((null != operatorSAID) && (!operatorSAID.equals("0"))) {
			identificationNumber = operatorSAID;
		} else {
			identificationNumber = operatorOtherId;
		}

		operatorCellCountryCode = ((String) resultsEnum.nextElement()).trim();

		operatorCellNo = ((String) resultsEnum.nextElement()).trim();

		operatorOfficeContryCode = ((String) resultsEnum.nextElement()).trim();

		operatorOfficeAreaCode = ((String) resultsEnum.nextElement()).trim();

		operatorOfficePhone = ((String) resultsEnum.nextElement()).trim();

		altenativeContactCountryCode = ((String) resultsEnum.nextElement()).trim();

		alternativeContactAreaCode = ((String) resultsEnum.nextElement()).trim();

		alternativeContactPhone = ((String) resultsEnum.nextElement()).trim();

		operatorEmail = ((String) resultsEnum.nextElement()).trim();

		operatorBusAddressLine1 = ((String) resultsEnum.nextElement()).trim();

		operatorBusAddressLine2 = ((String) resultsEnum.nextElement()).trim();

		operatorBusAddressLine3 = ((String) resultsEnum.nextElement()).trim();

		operatorBusAddPostalCode = ((String) resultsEnum.nextElement()).trim();

		operatorResAddressLine1 = ((String) resultsEnum.nextElement()).trim();

		operatorResAddressLine2 = ((String) resultsEnum.nextElement()).trim();

		operatorResAddressLine3 = ((String) resultsEnum.nextElement()).trim();

		operatorResAddPostalCode = ((String) resultsEnum.nextElement()).trim();

	}

	/**
	 * Updates the audit status on mainframe after printing of audit form.
	 */
	void updateHostAfterPrinting() {
		Session.showStatusMsg("Processing request...");

		// Build the audit controller object to send to MPS for any status settings.
		OperatorDetails operDet = SBUser.getSelectedOperator();
		// The controller string is 5 + 8 + 8 characters, for example a 5-character user, an
		// 8-character operator code and an 8-character change number, making 21 in all to fit the
		// 21-wide REQ-NR field.
		String operAuditController = SBUtils.formatString(SBUser.getUser(), 0, 5)
				+ SBUtils.formatString(operDet.getOperatorCode(), 0, 8)
				+ SBUtils.formatString(operDet.getChangeNumber(), 0, 8);
		sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT UPDATE STATUS AFTER PRINT");
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("REQ-NR", SBUtils.formatString(operAuditController, 0, 21));

		getProfileConnection("SIGNONP");
		SBData rslt = orbClient.getData(sbp);
		Session.showStatusMsg("");

		if (!rslt.hasError()) {
			// Here the four reply fields are read in this order: error reason, error text,
			// operator status, then the pending user status. Unlike the details audit, this
			// reply's error reason is not checked.
			Enumeration resultsEnum = rslt.elements();

			// Error reason and text.
			String errorReason = (String) resultsEnum.nextElement();
			String errorText = (String) resultsEnum.nextElement();

			String operatorStatus = (String) resultsEnum.nextElement();
			String operatorPotUserStatus = (String) resultsEnum.nextElement();

			// Set the status onthe audit controller and thus on the selected
			// operator.
			operDet.setOperatorStatus(operatorStatus);
			// The status changes are made on the selected operator's details and then set back on
			// it, so other views pick up the new status.
			operDet.setUserOperatorStatus(operatorPotUserStatus);
			// Notify operator selection panel.
			SBUser.setSelectedOperator(operDet);

			MessageBox.information(frame,
							       "Operator audited successfully");
		} else {
			SBException.showError(rslt.getError());
		}
	}

	// ResultInfo interface methods.
	public void processResult(Object source, Object result) {

		// This matches on the source's class name containing "printFrame". Results from any other
		// source are ignored.
		if (source.getClass().getName().indexOf("printFrame") > -1) {
			Integer printResult = (Integer) result;

			// Any non-zero print result counts as cancelled and leaves the host status unchanged;
			// only 0 goes on to update the host.
			if (printResult.intValue() != 0) {

				MessageBox.information(frame,
						"Audit cancelled");
			}
			// If the print completed successfully.
			else if (printResult.intValue() == 0) {
				this.updateHostAfterPrinting();
			}
		}
	}

	/**
	 * @see za.co.quabero.PrintCanvas.ColumnOverrides#getOverrideBoolean()
	 */
	public boolean getOverrideBoolean() {
		// Returning false, with null widths and headings, means no column overrides are supplied.
		return false;
	}

	/**
	 * @see za.co.quabero.PrintCanvas.ColumnOverrides#getColumnWidths()
	 */
	public Integer[] getColumnWidths() {
		return null;
	}

	/**
	 * @see za.co.quabero.PrintCanvas.ColumnOverrides#getColumnHeadings()
	 */
	public String[] getColumnHeadings() {
		return null;
	}

	/**
	 * @see za.co.quabero.PrintCanvas.ColumnOverrides#getYOffset()
	 */
	public int getYOffset() {
		return yOffset;
	}

	/**
	 * @see za.co.quabero.PrintCanvas.ColumnOverrides#setYOffset(int)
	 */
	public void setYOffset(int yOffset) {
		this.yOffset = yOffset;
	}

	protected boolean isEmpty(String string) {
		return (string == null || string.trim().length() == 0);
	}

	/**
	 * Prints the operator details.
	 *
	 * @throws Exception If unable to print.
	 */
	public void printAudits()
			throws Exception {

		HtmlPrintParams printParams = new HtmlPrintParams();
		printParams.setOrientation(java.awt.print.PageFormat.PORTRAIT);

		// The title, the field order and the signature and disclaimer lines make up the printed
		// audit form.
		printParams.setTITLE("MAINTAIN  OPERATORS \n Details");
		printParams.addBlankLine(1);
		printParams.setCaptionFontStyle(java.awt.Font.BOLD);

		printParams.startGroup();
		printParams.addParam("User ID:", userId);
		printParams.addParam("Administrator Operator ID:", adminOperId);
		printParams.newLine();
		printParams.addParam("Log Date:", logTime);
		printParams.newLine();
		printParams.addParam("Operator ID:", operatorCode);
		printParams.newLine();
		printParams.addParam("Operator Name:", operatorName);
		printParams.newLine();
		printParams.addParam("Identity Number:", identificationNumber);
		printParams.newLine();
		printParams.addParam("Cell Number:", "(" + operatorCellCountryCode + ")" + " " + operatorCellNo);
		printParams.newLine();
		printParams.addParam("Contact Number:", "(" + operatorOfficeContryCode + ")" + " " + operatorOfficeAreaCode + " " + operatorOfficePhone);
		printParams.newLine();
		printParams.addParam("Alternate Contact Number:", "(" + altenativeContactCountryCode + ")" + " " + alternativeContactAreaCode + " " + alternativeContactPhone);
		printParams.newLine();
		printParams.addParam("Email Address:", operatorEmail);
		printParams.newLine();
		// The address lines are joined with no separator, so for example "12 Main St" and "Town"
		// print as "12 Main StTown".
		printParams.addParam("Business Address:", operatorBusAddressLine1 + operatorBusAddressLine2 + operatorBusAddressLine3);
		printParams.newLine();
		printParams.addParam("Postal Code :", operatorBusAddPostalCode);
		printParams.newLine();
		printParams.newLine();

		printParams.addParam("Residential  Address:", operatorResAddressLine1 + operatorResAddressLine2 + operatorResAddressLine3);
		printParams.newLine();
		printParams.addParam("Postal Code :", operatorResAddPostalCode);
		printParams.newLine();

		printParams.endGroup();

		printParams.newLine();
		printParams.newLine();
		printParams.setTEXT(" Audit Report checked: " +
				"____________________________________" +
				"    _____________", 0);
		printParams.newLine();
		printParams.setTEXT("                Signature" +
				"                                       Date       ", 0);

		printParams.addBlankLine(1);
		printParams.setTEXT("** DISCLAIMER **",
				1);
		printParams.addBlankLine(1);
		printParams.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ",
				1);
		printParams.addBlankLine(1);
		printParams.setTEXT("** END OF  AUDIT REPORT **", 1);

		int printerSelection = 0;
		// Building the DcmPrint starts printing; the print result is expected to come back through
		// processResult with this object as the result receiver.
		DcmPrint dcmprintFrame = new DcmPrint(this, printParams);
	}

	/**
	 * Gets connection to profile server.
	 *
	 * @param connection Connection name.
	 */
	public static void getProfileConnection(String connection) {
		// The client is created lazily once per JVM and shared by every instance through a static
		// field.
		if (orbClient == null) {
			orbClient = new SBHTTPClient(connection);
		}
	}

}
