/*
 * Fetches the audit data for one offshore payment deal, prints it as a report, and after a
 * successful print can move the deal to a new status on the host. The constructor does all of this
 * at once: it requests the audit reply, unpacks it in fixed order with extractFields, builds the
 * print layout in printReport and hands it to DcmPrint. processResult handles the print frame's
 * answer. Only a completed print of a deal in status VA, VC or C4 leads to
 * updateHostAfterPrinting, which sends the status change and then tells the AuditController. The
 * current status code also picks the title words, the operator lines, the signature block and the
 * interim disclaimer.
 */
package za.co.quabero.icm_fnds_trnsfr.offshore_payments;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;

import javax.swing.JFrame;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMPaymentsOffshoreAudit extends PrintPanelTemplate implements ResultInfo, SBConstants, ColumnOverrides {

	private String strTypeOfPayment;
	private String strCustomerNumber;
	private String strDealNumber;
	private String strDealCurrentStatusCode;
	private String strValueDate;
	private String strStatementRef;
	private String strStatusCode;
	private String strStatusDescription;
	private String strFinanceCurrency;
	private String strFinanceAmount;
	private String strAccumulatedReleaseLevel;
	private String strUserCode;
	private String strTransactionReferenceNumber;
	private String strCaptureDate;
	private String strCaptureTime;
	private String strDealInstructionId;
	private String strBeneficiaryNumber;
	private String strBeneficiaryName;
	private String strBeneficiaryAddr1;
	private String strBeneficiaryAddr2;
	private String strBeneficiaryAddr3;
	private String strDetailsOfPaymentLine1;
	private String strDetailsOfPaymentLine2;
	private String strDetailsOfPaymentLine3;
	private String strDetailsOfPaymentLine4;
	private String strPaymentAmount;
	private String strPaymentCurrency;
	private String strBeneficiaryCharges;
	private String strDestinationSwiftAddress;
	private String strBenBankSwiftAddr;
	private String strOperid;
	private String strReleaseOperId2;
	private String strAccWithInstitute;
	private String strISNNumber;
	private String strInstrucCode;
	private String strInstrucText;
	private String strForexDealRef;
	private String strExchngRte;
	private String strRegReport;
	private String strChrgAccNo;
	private String strBenBankName;
	private String strBenAccNo;
	private String strBenBankAddr1;
	private String strBenBankAddr2;
	private String strBenBankBranch;

	/**
	 * Replaced with a fresh instance before each request, so parameters from the audit request
	 * never leak into the status-change request.
	 */
	SBParams sbp = new SBParams();

	/**
	 * Reply read strictly in sequence by extractFields through nextField; each field can be
	 * consumed only once.
	 */
	SBData result;
	JFrame frame;
	AuditController auditController;

	/**
	 * strDealCurrentStatusCode must not be null, since every branch calls equals on it.
	 * strCustomerNumber and strDealNumber are later overwritten by the values in the host reply.
	 */
	public ICMPaymentsOffshoreAudit(JFrame frame, AuditController auditController, String strCustomerNumber,
	    String strDealNumber, String strDealCurrentStatusCode) {
		this.frame = frame;
		this.auditController = auditController;
		this.strCustomerNumber = strCustomerNumber;
		this.strDealNumber = strDealNumber;
		this.strDealCurrentStatusCode = strDealCurrentStatusCode;

		// Fixed word at the start of the report title, for example "OFFSHORE PAYMENTS FINAL AUDIT
		// REPORT".
		strTypeOfPayment = "OFFSHORE";

		getICMPaymentsOffshoreAudit();
	}

	void getICMPaymentsOffshoreAudit() {
		// REPRINT is sent as "N" for VA, VC and C4 and as "Y" for any other status; for example,
		// status CF sends "Y". The same three codes choose the "REPORT" title word, the signature
		// block and a status change after printing, so these lists must stay in step.
		String interim = "Y";
		if (strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC") || strDealCurrentStatusCode.equals("C4")) {
			interim = "N";
		}

		sbp = new SBParams();
		sbp.setMessageId("O ICM OFFSHORE AUDIT PAYMENT INTERIM");
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("DEAL-NUMBER", SBUtils.formatString(strDealNumber, 0, 6));
		sbp.addParam("REPRINT", SBUtils.formatString(interim, 0, 1));
		result = IcmSession.getSBOrbClient().getData(sbp);

		// On an error nothing is extracted or printed, and no status change can follow.
		if (!result.hasError()) {
			extractFields();
			printReport();
		} else
			SBException.showError(result.getError());
	}

	void printResult(SBData result) {

		FileOutputStream str = null;
		try {

			File fref = new File("offAudit.txt");
			str = new FileOutputStream(fref);
			Enumeration response = result.elements();

			if (response == null) {
				str.write(new String("List of results is null").getBytes());

			} else {
				int x = 0;
				while (response.hasMoreElements()) {
					String s1 = (String) response.nextElement();
					x++;
					str.write(new String(new Integer(x).toString() + "->").getBytes());
					str.write(s1.getBytes());
					str.write(new String("<-").getBytes());
					str.write((int) '\r');
				}
				str.flush();
				str.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (str != null) {
				try {
					str.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	void printReport() {

		HtmlPrintParams params = new HtmlPrintParams();
		params.setOrientation(1);

		// Add 'Final' or 'Interim' to title
		String header;
		// C4 or CF gives "FINAL" and anything else gives "INTERIM". Separately, VA, VC or C4 gives
		// "REPORT" and anything else gives "REPRINT". So C4 titles "FINAL AUDIT REPORT", CF titles
		// "FINAL AUDIT REPRINT", and VA titles "INTERIM AUDIT REPORT".
		if (strDealCurrentStatusCode.equals("C4") || strDealCurrentStatusCode.equals("CF"))
			header = "FINAL";
		else
			header = "INTERIM";

		// Add 'Reprint' or 'Report' to title
		String footer;
		if (strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC") || strDealCurrentStatusCode.equals("C4"))
			footer = "REPORT";
		else
			footer = "REPRINT";

		// If Final Audit Report, put Authorising operator details.
		params.setTITLE(strTypeOfPayment + " PAYMENTS " + header + " AUDIT " + footer);
		params.startGroup();
		params.alignCaption(2);
		params.addParam("UserID:", SBUser.getUser());
		params.addParam("UserName:", SBUser.getUserName());
		params.newLine();
		// Only VA and VC reach the else branch, which shows the current user's operator ID. Every
		// other status prints the two releasing operator IDs taken from the reply.
		if (header.equals("FINAL") || footer.equals("REPRINT")) { // final printout or reprint
			params.addParam("Final Releasing Operator ID:", strOperid);
			params.newLine();
			params.addParam("Releasing Operator ID:", strReleaseOperId2);
		} else
			params.addParam("Operator ID:", SBUser.getOperID());
		params.newLine();
		params.addParam("Date Last Changed:", strCaptureDate);
		params.addParam("Time Last Changed:", strCaptureTime);
		params.newLine();
		params.endGroup();

		params.startGroup();
		params.addBlankLine(1);
		params.addParam("Deal No:", strDealNumber);
		params.newLine();

		params.addParam("Isn No:", strISNNumber);
		params.newLine();

		params.addParam("Value Date:", strValueDate);
		params.newLine();
		params.addParam("Status:", strStatusDescription);
		params.newLine();
		params.addParam("Transaction Reference:", strTransactionReferenceNumber);
		params.newLine();
		params.addParam("Payment Reference:", strStatementRef);
		params.newLine();
		params.addParam("Debit Account:", strCustomerNumber);
		params.newLine();
		params.addParam("Finance Currency:", strFinanceCurrency);
		params.newLine();
		// The finance amount is blank when extractFields cleared it for a zero exchange rate. It
		// is printed raw in that case, because new Double("") would throw NumberFormatException.
		if (strFinanceAmount.equals(""))
			params.addParam("Finance Amount:", strFinanceAmount);
		else
			params.addParam("Finance Amount:", SBUtils.displayDecimalMask(new Double(strFinanceAmount), "#,###,###,###,##0.00"));
		params.newLine();
		params.addParam("Payment Currency:", strPaymentCurrency);
		params.newLine();
		// Unlike the finance amount, this value is parsed with no blank check, so the reply must
		// carry a number in this field.
		params.addParam("Payment Amount:", SBUtils.displayDecimalMask(new Double(strPaymentAmount), "#,###,###,###,##0.00"));
		params.newLine();
		// Only the first details line is printed; extractFields reads the other three and discards
		// them.
		params.addParam("Details Of Payment:", strDetailsOfPaymentLine1);
		params.newLine();
		params.addParam("Instruction Code:", strInstrucCode);
		params.newLine();
		params.addParam("Instruction Text:", strInstrucText);
		params.newLine();
		params.addParam("Forex Deal Ref:", strForexDealRef);
		params.newLine();
		params.addParam("Exchange Rate:", strExchngRte);
		params.newLine();
		params.addParam("Regulatory Reporting:", strRegReport);
		params.newLine();
		params.addParam("Charge Account Number:", strChrgAccNo);
		params.newLine();

		params.addBlankLine(1);
		params.addParam("Beneficiary Code:", strBeneficiaryNumber);
		params.newLine();
		params.addParam("Beneficiary Name:", strBeneficiaryName);
		params.newLine();
		params.addParam("Beneficiary Account:", strBenAccNo);
		params.newLine();
		params.addParam("Beneficiary Address:", strBeneficiaryAddr1);
		params.newLine();
		params.addParam("                    ", strBeneficiaryAddr2);
		params.newLine();
		params.addParam("                    ", strBeneficiaryAddr3);
		params.newLine();
		params.addParam("Beneficiary Charges:", strBeneficiaryCharges);
		params.newLine();
		params.addParam("Destination Swift Address:", strDestinationSwiftAddress);
		params.newLine();

		params.addBlankLine(1);
		params.addParam("Beneficiary Banker's Name:", strBenBankName);
		params.newLine();
		params.addParam("            Banker's Branch:", strBenBankBranch);
		params.newLine();
		params.addParam("            Banker's Address:", strBenBankAddr1);
		params.newLine();
		params.addParam("                             ", strBenBankAddr2);
		params.newLine();

		params.endGroup();

		// SIGNATURE LINE
		params.newLine();
		params.addBlankLine(3);
		// The signature block is printed only for VA, VC and C4, the statuses whose successful
		// print changes the deal's status.
		if (strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC") || strDealCurrentStatusCode.equals("C4")) {
			params.addParam("Audit Report checked: ", "_________________________    _____________");
			params.newLine();
			params.addParam(" ", "                   Signature                           Date");
			params.newLine();
			params.addBlankLine(3);
		}

		// DISCLAIMER AND END OF REPORT
		params.setTEXT("** DISCLAIMER **", 1);
		params.addBlankLine(1);
		// The interim disclaimer appears for any status other than C4 or CF, because those two are
		// the only ones titled FINAL.
		if (header.equalsIgnoreCase("INTERIM"))
			params.setTEXT(
			    " THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND IS NOT A PROOF OF PAYMENT",
			    1);
		params.addBlankLine(1);

		params.setTEXT(
		    "Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Northwind Finance cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Northwind Finance representative about our account verification services.",
		    1);
		params.addBlankLine(1);
		params.setTEXT(" ** END OF REPORT **", 1);

		// This object is handed over together with the layout; processResult below handles the
		// print frame's answer.
		new DcmPrint(this, params);
	}

	/**
	 * Fields are read in the exact order of the host reply. Discarded fields still have to be
	 * consumed with nextField, or every later field would shift by one position.
	 */
	void extractFields() {
		strValueDate = result.nextField();
		strDealNumber = result.nextField();
		strStatementRef = result.nextField();
		strStatusCode = result.nextField();
		result.nextField(); // strTransactionType
		// The description is looked up from the status code just read and is used only for the
		// "Status:" line.
		strStatusDescription = (new SBConstantsAccess()).getStatusDescription(strStatusCode);
		strCustomerNumber = result.nextField();
		strFinanceCurrency = result.nextField();
		strFinanceAmount = result.nextField();
		strAccumulatedReleaseLevel = result.nextField();
		strUserCode = result.nextField();
		strTransactionReferenceNumber = result.nextField();
		String capturedDateTime = result.nextField();
		// The value must be at least 9 characters long. The first 8 become the date, the character
		// at index 8 is dropped, and the rest becomes the time; for example, a 15-character value
		// gives an 8-character date and a 6-character time. A shorter value throws
		// StringIndexOutOfBoundsException.
		strCaptureDate = capturedDateTime.substring(0, 8);
		strCaptureTime = capturedDateTime.substring(9);

		strDealInstructionId = result.nextField();
		strBeneficiaryNumber = result.nextField();

		strBenAccNo = result.nextField();

		strBeneficiaryName = result.nextField();
		strBeneficiaryAddr1 = result.nextField();
		strBeneficiaryAddr2 = result.nextField();
		strBeneficiaryAddr3 = result.nextField();
		strDetailsOfPaymentLine1 = result.nextField();

		strPaymentAmount = result.nextField();
		strPaymentCurrency = result.nextField();
		strBeneficiaryCharges = result.nextField();
		strDestinationSwiftAddress = result.nextField();

		strISNNumber = result.nextField();
		strInstrucCode = result.nextField();
		strInstrucText = result.nextField();
		strForexDealRef = result.nextField();
		strExchngRte = result.nextField();

		// A rate of exactly "0" blanks both the rate and the finance amount, which is what makes
		// printReport print an empty finance amount.
		if (strExchngRte.equals("0")) {
			strExchngRte = "";
			strFinanceAmount = "";
		}
		strRegReport = result.nextField();
		strChrgAccNo = result.nextField();
		strBenBankSwiftAddr = result.nextField();
		result.nextField(); // Country;
		result.nextField(); // City;
		strBenBankName = result.nextField();
		strBenBankBranch = result.nextField();
		strBenBankAddr1 = result.nextField();
		strBenBankAddr2 = result.nextField();
		result.nextField(); // strDetailsOfPaymentLine2
		result.nextField(); // strDetailsOfPaymentLine3
		result.nextField(); // strDetailsOfPaymentLine4
		result.nextField(); // testPin
		strOperid = result.nextField();
		strReleaseOperId2 = result.nextField();

	}

	/**
	 * The controller hears about the new status only after the host accepts it. On a host error
	 * the error is shown and the controller is left unchanged.
	 */
	void updateHostAfterPrinting(String newStatus) {
		sbp = new SBParams();
		sbp.setMessageId("O ICM CHANGE OFFSHORE STATUS");
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// The account is shaped to 9 characters, the deal number to 6 and the status to 2,
		// matching the widths used by the lock and unlock request.
		sbp.addParam("SBSA-ACCOUNT", SBUtils.formatString(strCustomerNumber, 0, 9));
		sbp.addParam("TRN", SBUtils.formatString(strDealNumber, 0, 6));
		sbp.addParam("STATUS", SBUtils.formatString(newStatus, 0, 2)); // status code (String)

		SBData result1 = IcmSession.getSBOrbClient().getData(sbp);

		if (!result1.hasError()) {
			MessageBox.information(frame, "Audit Print Successful");
			auditController.changeStatus(newStatus);
		} else
			SBException.showError(result1.getError());
	}

	@Override
	public void processResult(Object requestor, Object response) {
		int iresp;

		// The requestor is recognised only by "printFrame" appearing in its class name, and
		// answers from any other requestor are ignored. From the print frame the response must be
		// an Integer.
		String className = requestor.getClass().getName();

		// Response from the print frame: 0 = printed, 1 = cancelled
		if (className.indexOf("printFrame") > -1) {
			iresp = ((Integer) response).intValue();

			if (iresp == 1) {
				MessageBox.information(frame, "Audit Print Cancelled");
			} else if (iresp == 0) {
				// VA becomes AA, VC becomes AC and C4 becomes CF. Any other status only gets a
				// message with no host call, including CF, whose later prints carry the "FINAL
				// AUDIT REPRINT" title. Answers other than 0 or 1 do nothing.
				if (strDealCurrentStatusCode.equals("VA")) {
					updateHostAfterPrinting("AA");
				} else if (strDealCurrentStatusCode.equals("VC")) {
					updateHostAfterPrinting("AC");
				} else if (strDealCurrentStatusCode.equals("C4")) {
					updateHostAfterPrinting("CF");
				} else
					MessageBox.information(frame, "Audit Print Reprinted");

			}
		}
	}

	/* ColumnOverrides: no column format overrides */
	public boolean getOverrideBoolean() {
		return false;
	}

	public Integer[] getColumnWidths() {
		return null;
	}

	public String[] getColumnHeadings() {
		return null;
	}

}
