/*
 * Turns one host result into a printable operator audit report. The JFrame constructor runs
 * getOperatorDetailsAudit, which checks the shared result field for an error. If there is none,
 * extractFields copies the result's values in a fixed order into the string fields, and
 * printAudits lays those fields out as label and value pairs. The layout is then handed to
 * DcmPrint with this object as owner. processResult and the ColumnOverrides methods are the
 * callbacks this class offers to the printing side.
 */
package za.co.melnovan.main;

import java.util.Enumeration;

import javax.swing.JFrame;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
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

public class SSTokenOrderAudit extends PrintPanelTemplate implements ResultInfo, ColumnOverrides {
	String strTypeOfPayment, strDealNumber;
	private String fromDate, toDate, action, allOper;
	SBParams sbp = new SBParams();
	SBData result;
	JFrame frame;
	AuditController auditController;
	String typeOfPrint;
	private String identificationNumber;
	private String operatorCode;
	private String userId;
	private String adminOperId;
	private String operatorName;
	private String logDate;
	private String operatorSAID;
	private String operatorOtherId;
	private String operatorCellCountryCode;
	private String operatorCellNo;
	private String operatorOfficeContryCode;
	private String operatorOfficeAreaCode;
	private String operatorOfficePhone;
	private String altenativeContactCountryCode;
	private String alternativeContactAreaCode;
	private String alternativeContactPhone;
	private String operatorEmail;
	private String operatorBusAddressLine1;
	private String operatorBusAddressLine2;
	private String operatorBusAddressLine3;
	private String operatorBusAddPostalCode;

	/**
	 * Builds no report. Only the JFrame constructor starts the extract-and-print sequence, so
	 * fields stay unset here.
	 */
	SSTokenOrderAudit() {

	}

	public SSTokenOrderAudit(JFrame frame) {
		this.frame = frame;
		getOperatorDetailsAudit();
	}

	/**
	 * extractFields must run before printAudits because the report reads only the fields it fills.
	 * A print failure is shown through SBException and its stack trace is printed; it is not
	 * rethrown to the constructor.
	 */
	void getOperatorDetailsAudit() {
		Session.showStatusMsg("Processing request...");
		Session.showStatusMsg("");

		if (!result.hasError()) {
			extractFields();
			try {
				printAudits();
			} catch (Exception e) {
				SBException.showError(e.getMessage());
				e.printStackTrace();
			}
		} else {
			SBException.showError(result.getError());
		}
	}

	/**
	 * returns system date & time
	 * 
	 *
	 */
	public String getDateTime() {

		// Both values start empty, so the result always keeps the "DATE:  " prefix. If a lookup
		// with the null client throws a NullPointerException, sysDate is reset to "" and the
		// string becomes "DATE:    " followed by whatever time was fetched. A
		// MainframeConnectionException leaves whichever value was already assigned.
		String sysDate = "";
		String sysTime = "";
		SBOrbClient client = null;

		try {
			// get system date
			sysDate = SBSystemDateTime.getSystemsDate(client);

			// get system time
			sysTime = SBSystemDateTime.getFormattedTime(client);

		} catch (MainframeConnectionException e) {
		} catch (NullPointerException e) {
			sysDate = "";
		}

		return new String("DATE:  " + sysDate + "  " + sysTime);
	}

	/**
	 * Reads twenty values in strict positional order, so the host layout must match this sequence
	 * exactly. Each value is trimmed, which means a shorter result or a null element stops the
	 * method before the later fields are set.
	 */
	void extractFields() {
		Enumeration navResults = result.elements();
		userId = ((String) navResults.nextElement()).trim();
		adminOperId = ((String) navResults.nextElement()).trim();
		logDate = ((String) navResults.nextElement()).trim();
		operatorCode = ((String) navResults.nextElement()).trim();
		operatorName = ((String) navResults.nextElement()).trim();
		operatorSAID = ((String) navResults.nextElement()).trim();
		operatorOtherId = ((String) navResults.nextElement()).trim();
		// The comparison uses the trimmed ID. For example, an ID of "0" with another ID of "P123"
		// gives an identity number of "P123", while any other ID is used as given.
		if (null != operatorSAID && !operatorSAID.equals("0")) {
			identificationNumber = operatorSAID;
		} else {
			identificationNumber = operatorOtherId;
		}
		operatorCellCountryCode = ((String) navResults.nextElement()).trim();
		operatorCellNo = ((String) navResults.nextElement()).trim();
		operatorOfficeContryCode = ((String) navResults.nextElement()).trim();
		operatorOfficeAreaCode = ((String) navResults.nextElement()).trim();
		operatorOfficePhone = ((String) navResults.nextElement()).trim();
		altenativeContactCountryCode = ((String) navResults.nextElement()).trim();
		alternativeContactAreaCode = ((String) navResults.nextElement()).trim();
		alternativeContactPhone = ((String) navResults.nextElement()).trim();
		operatorEmail = ((String) navResults.nextElement()).trim();
		operatorBusAddressLine1 = ((String) navResults.nextElement()).trim();
		operatorBusAddressLine2 = ((String) navResults.nextElement()).trim();
		operatorBusAddressLine3 = ((String) navResults.nextElement()).trim();
		operatorBusAddPostalCode = ((String) navResults.nextElement()).trim();

	}

	void updateHostAfterPrinting(String action) {
		Session.showStatusMsg("Processing request...");
		SBData result = null;
		Session.showStatusMsg("");

		if (!result.hasError()) {
			MessageBox.information(frame, "Deal audited successfully");
			auditController.changeStatus(action);

		} else {
			SBException.showError(result.getError());
		}

	}

	/**
	 * Reacts only when the source's class name contains "printFrame", and it assumes the
	 * information is an Integer. A non-zero value shows "Audit cancelled" and zero does nothing,
	 * so sources with other names are ignored.
	 */
	public void processResult(Object objSource, Object objInformation) {
		if (objSource.getClass().getName().indexOf("printFrame") > -1) {
			Integer iProcessResult = (Integer) objInformation;
			if (iProcessResult.intValue() != 0) {
				MessageBox.information(frame, "Audit cancelled");
			} else if (iProcessResult.intValue() == 0) {
			}
		}
	}

	/**
	 * Returning false and null columns tells the print side that this report supplies no column
	 * overrides.
	 */
	public boolean getOverrideBoolean() {
		return false;
	}

	public Integer[] getColumnWidths() {
		return null;
	}

	public String[] getColumnHeadings() {
		return null;
	}

	/**
	 * True for null or whitespace-only text. For example, "  " trims to length 0 and returns true.
	 */
	protected boolean isEmpty(String dat) {
		return (dat == null) || (dat.trim().length() == 0);
	}

	/**
	 * Orientation 1 and caption style 1 are passed through to HtmlPrintParams as they stand. The
	 * group ends before the signature and disclaimer text, so those lines print outside the label
	 * grid.
	 */
	public void printAudits() throws Exception {
		HtmlPrintParams HTMLParams = new HtmlPrintParams();

		HTMLParams.setOrientation(1);

		HTMLParams.setTITLE("MAINTAIN  OPERATORS \n Token Order");

		HTMLParams.setCaptionFontStyle(1);
		// newLine ends a row, so User ID and Administrator Operator ID share the first row and
		// every later label gets its own row.
		HTMLParams.startGroup();
		HTMLParams.addParam("User ID:", userId);
		HTMLParams.addParam("Administrator Operator ID:", adminOperId);
		HTMLParams.newLine();
		HTMLParams.addParam("Log Date:", logDate);
		HTMLParams.newLine();
		HTMLParams.addParam("Operator ID:", operatorCode);
		HTMLParams.newLine();
		HTMLParams.addParam("Operator Name:", operatorName);
		HTMLParams.newLine();
		HTMLParams.addParam("Identity Number:", identificationNumber);
		HTMLParams.newLine();
		HTMLParams.addParam("Cell Number:",
				"(" + operatorCellCountryCode + ") " + operatorCellNo);
		HTMLParams.newLine();
		// Phone numbers are joined as "(country) area number". For example, "27", "11" and
		// "5551234" print as "(27) 11 5551234".
		HTMLParams.addParam("Contact Number:",
				"(" + operatorOfficeContryCode + ") " + operatorOfficeAreaCode + " " + operatorOfficePhone);
		HTMLParams.newLine();
		HTMLParams.addParam("Alternate Contact Number:", "(" + altenativeContactCountryCode + ") "
				+ alternativeContactAreaCode + " " + alternativeContactPhone);
		HTMLParams.newLine();
		HTMLParams.addParam("Email Address:", operatorEmail);
		HTMLParams.newLine();
		// The three address lines are joined with no separator, so any spacing between them must
		// already be in the host values.
		HTMLParams.addParam("Business Address:",
				operatorBusAddressLine1 + operatorBusAddressLine2 + operatorBusAddressLine3);
		HTMLParams.newLine();
		HTMLParams.addParam("Postal Code :", operatorBusAddPostalCode);
		HTMLParams.newLine();
		HTMLParams.endGroup();

		HTMLParams.newLine();
		HTMLParams.newLine();
		HTMLParams.setTEXT(" Audit Report checked: ____________________________________    _____________", 0);
		HTMLParams.newLine();
		HTMLParams.setTEXT("                Signature                                       Date       ", 0);
		HTMLParams.addBlankLine(1);
		HTMLParams.setTEXT("** DISCLAIMER **", 1);
		HTMLParams.addBlankLine(1);
		HTMLParams.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
		HTMLParams.addBlankLine(1);
		HTMLParams.setTEXT("** END OF  AUDIT REPORT **", 1);

		int iCount = 0;
		new DcmPrint(this, HTMLParams);

	}

}
