package za.co.melnovan.main;

import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JPanel;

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
 * SSOperatorDetailsAudit is the audit detail class to audit an Operator's demographic details.
 * In order to audit an operator and print an audit form, following steps: <br>
 * <ol>
 * Get the server details from MPS <code>getProfileConnection</code>.<br>
 * Call <code>printFrame</code> to print and then set the audit flag on the server.
 * </ol>
 */
public class SSOperatorDetailsAudit
		extends PrintPanelTemplate
		implements ResultInfo, ColumnOverrides {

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


	/** Server details orbClient. */
	public static SBOrbClient orbClient;

	/** Audit data service. */
	SBParams sbp = new SBParams();
	/** Audit data result. */
	SBData result;

	/** Parent panel. */
	JPanel parent;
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
	SSOperatorDetailsAudit() {
	}

	/**
	 * Creates an operator log with optional status information.
	 *
	 * @param parent   Parent panel.
	 * @param fromDate From date.
	 * @param toDate   To date.
	 * @param action   Action.
	 * @param allOper  Indication of all operators.
	 */
	public SSOperatorDetailsAudit(JPanel parent,
			String fromDate, String toDate,
			String action, String allOper) {
		this.parent = parent;
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.action = action;
		this.allOper = allOper;
		// As in the log audit, constructing the object fetches, extracts and prints at once. The
		// parent must be an SSOperatorDetailsPanel, because updateHostAfterPrinting casts it to
		// one.
		this.getOperatorDetailsAudit();
	}

	/**
	 * Gets the Operator details audit from the server.
	 */
	void getOperatorDetailsAudit() {
		Session.showStatusMsg("Processing request...");
		OperatorDetails operDet = SBUser.getSelectedOperator();

		// Build the request parameters to send to MPS.

		sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT OPERATOR CODE DETAILS");
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// The change number is trimmed before padding to 21, so a null change number throws here
		// before any request is sent.
		sbp.addParam("REQ-NR", SBUtils.formatString(operDet.getChangeNumber().trim(), 0, 21));
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("OPER-C", SBUtils.formatString(operDet.getOperatorCode(), 0, 8));
		sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
		sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
		sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
		sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
		// The restart key is always blank, so only the first page of results is asked for.
		sbp.addParam("RESTART-KEY", SBUtils.formatString("", 0, 10));

		// This reuses the shared static client if one exists, so the connection name only matters
		// on the first call.
		getProfileConnection("SIGNONP");
		result = orbClient.getData(sbp);
		Session.showStatusMsg("");
		// On a server error nothing is extracted or printed, and the host status is not changed.
		if (!result.hasError()) {
			// Extract data fields from the result.
			this.extractFields();

			try {
				printAudits();
			} catch (Exception e) {
				SBException.showError(e.getMessage());
				e.printStackTrace();
			}

		} else {
			// Error processing the get operator details audits from MPS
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

			// Failures on the mainframe side leave the date and time blank instead of throwing.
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
		// Fields are taken strictly in the order the server sends them; changing the order or
		// count of reads shifts every later field. Too few elements throws NoSuchElementException.
		Enumeration resultsEnum = this.result.elements();
		
		logAction = ((String) resultsEnum.nextElement()).trim();
		logTime = ((String) resultsEnum.nextElement()).trim();
		adminOperId = ((String) resultsEnum.nextElement()).trim();
		logImage = ((String) resultsEnum.nextElement()).trim();
		operatorName = ((String) resultsEnum.nextElement()).trim();

		operatorSAID = ((String) resultsEnum.nextElement()).trim();

		operatorOtherId = ((String) resultsEnum.nextElement()).trim();

		// An SA ID of "0" means none is stored, so the other ID is printed instead. A null element
		// would already have failed at trim().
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

		// Build the request parameters to send to MPS for any status settings.
		OperatorDetails operDet = SBUser.getSelectedOperator();

		sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT UPDATE STATUS AFTER PRINT");
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// Here REQ-NR is the change number alone, padded to 21, unlike the log audit, which sends
		// a combined user, operator and change string.
		sbp.addParam("REQ-NR", SBUtils.formatString(operDet.getChangeNumber(), 0, 21));

		getProfileConnection("SIGNONP");
		SBData rslt = orbClient.getData(sbp);
		Session.showStatusMsg("");

		if (!rslt.hasError()) {
			Enumeration resultsEnum = rslt.elements();

			// Check for error reason and text.
			String errorReason = ((String) resultsEnum.nextElement()).trim();
			String errorText = ((String) resultsEnum.nextElement()).trim();
			// If there is a mainframe error from host.
			if (!errorReason.equals("") ||
					!errorText.equals("")) {
				MessageBox.error(this, errorReason +
						":" + errorText);
				return;
			}
			// The status fields follow the two error fields, so the two reads above must stay
			// first.
			String operatorStatus = (String) resultsEnum.nextElement();
			String operatorPotUserStatus = (String) resultsEnum.nextElement();

			// Set the status onthe audit controller and thus on the selected
			// operator.
			operDet.setOperatorStatus(operatorStatus);
			// The new statuses are put on the selected operator and set back so the selection
			// panel sees them. The parent view is then refreshed.
			operDet.setUserOperatorStatus(operatorPotUserStatus);
			// Notify operator selection panel.
			SBUser.setSelectedOperator(operDet);

			((SSOperatorDetailsPanel) this.parent).updateView();
			MessageBox.information(frame,
					"Operator audited successfully");
		} else {
			SBException.showError(rslt.getError());
		}
	}

	// ResultInfo interface methods.
	public void processResult(Object source, Object result) {

		// Only sources whose class name contains "printFrame" are acted on; other results are
		// ignored.
		if (source.getClass().getName().indexOf("printFrame") > -1) {
			Integer printResult = (Integer) result;

			// Any non-zero result means the print did not complete, so the audit is reported as
			// cancelled and the host is not updated.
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
		// The address lines are joined with no separator between them.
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
		// Constructing DcmPrint starts the print, and its outcome comes back through
		// processResult.
		DcmPrint dcmprintFrame = new DcmPrint(this, printParams);
	}

	/**
	 * Gets connection to profile server.
	 *
	 * @param connection Connection name.
	 */
	public static void getProfileConnection(String connection) {
		// One static client is shared by all instances and created only if it is still null.
		if (orbClient == null) {
			orbClient = new SBHTTPClient(connection);
		}
	}

}
