package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * Model for dealing with Tax Invoices.
 *
 */
public class TpfaTaxInvoiceModel extends TpfaClientSideModel{

	/**
	 * Gets Tax Invoice data.
	 * 
	 * @param user
	 *            the CRF name.
	 * @param operatorID
	 *            the CRF operator ID.
	 * @param startDate
	 *            the start date.
	 * @param accountNumber
	 *            the subaccount number.
	 * @param accountName
	 *            the account name.
	 * @return the vector containing the data values.
	 */
	public Vector getTaxInvoiceData(String user, String operatorID, String startDate, String accountNumber, String accountName) {
		Vector valuesVector = new Vector();

		SBData data = buildMessage(user, operatorID, startDate, accountNumber, accountName);

		valuesVector = getVectorOfValues(data, 4);
		return valuesVector;
	}

	/**
	 * Gets Tax Invoice data for formatting and printing. Works differently
	 * from standard model data gets as a return vector must be made for
	 * each line of data, along with the header data.
	 * 
	 * @param user the CRF user name.
	 * @param operatorID the CRF operator ID.
	 * @param count the number of accounts to load data for.
	 * @param account a list of accounts in a formatted string.
	 * @param dates a list of dates in a formatted string.
	 * @return
	 */
	public Vector getTaxInvoiceDataForPrint(String user, String operatorID, String count, String account, String dates) {
		// One reply holds at most 20 invoices of 28 fields each, and every output line gets the
		// seven header fields before its own fields.
		int NO_TAX_INVOICES_PER_COMM = 20;
		int NO_TAX_INVOICE_FIELDS = 28;
		
		Vector valuesVector = new Vector();

		SBData data = buildMessageForPrint(user, operatorID, count, account, dates);
		
		String ACNT_ISSU_C_HD = ""; 		//Header Issuer Code
		String TAX_INVOICE_DATE_HD = ""; 	//Header Tax Invoice Date
		String ACNT_N_HD = ""; 				//Header Account Number
		String ACNT_NAME_X_HD = ""; 		//Header Account Name
		String TAX_C_HD = ""; 				//Header Tax Code
		String CRF_OPER_ID_HD = ""; 		//Header CRF Operator Id
		String CRF_SRVC_CTRE_T_HD = ""; 	//Header CRF Service Center Name
		
		// If the header cannot be read, the fields that were not read stay empty strings and the
		// invoice lines are still read.
		try {
			ACNT_ISSU_C_HD = data.nextField();
			TAX_INVOICE_DATE_HD = data.nextField();
			ACNT_N_HD = data.nextField();
			ACNT_NAME_X_HD = data.nextField();
			TAX_C_HD = data.nextField();
			CRF_OPER_ID_HD = data.nextField();
			CRF_SRVC_CTRE_T_HD = data.nextField();
		}
		catch (Exception e) {
		}

		// Each line holds the header fields followed by the invoice's own fields;
		// reading stops at the first failure.
		try {
			// Lines end at the first failed read, so a short reply gives fewer than 20 lines, and
			// a line cut off partway through is dropped.
			for (int i=0; i < NO_TAX_INVOICES_PER_COMM ; i++) {
				Vector tempVector = new Vector(); 
				tempVector.add(ACNT_ISSU_C_HD);
				tempVector.add(TAX_INVOICE_DATE_HD);
				tempVector.add(ACNT_N_HD);
				tempVector.add(ACNT_NAME_X_HD);
				tempVector.add(TAX_C_HD);
				tempVector.add(CRF_OPER_ID_HD);
				tempVector.add(CRF_SRVC_CTRE_T_HD);
				
				for (int j = 0; j < NO_TAX_INVOICE_FIELDS; j++) {
					tempVector.add(data.nextField().toString().trim());
				}
				
				valuesVector.add(tempVector);
			}
		} catch (Exception e) {
		}
		
		return valuesVector;
	}
	

	public SBData buildMessage(String user, String operatorID, String startDate, String accountNumber, String accountName) {
		SBParams params = new SBParams();
		params.setMessageId("N TPFA LIST TAX INVOICES");
		params.addParam("USER", user);
		operatorID = SBUtils.RPAD(operatorID.trim(), 5, " ");
		params.addParam("OPER-ID", operatorID);
		// The date is left-padded with spaces to six characters and the account name right-padded
		// to 30; the blank restart fields ask for the first page.
		startDate = SBUtils.LPAD(startDate.trim(), 6, " ");
		params.addParam("DATE", startDate);
		accountNumber = SBUtils.LPAD(accountNumber.trim(), 9, "0");
		params.addParam("ACNT-N", accountNumber);
		params.addParam("ACNT-NAME-X", SBUtils.RPAD(accountName.trim(), 30, " "));
		params.addParam("RESTART-TAX-INVOICE-DATE", SBUtils.RPAD("", 6, " "));
		params.addParam("RESTART-KEY", SBUtils.RPAD("", 45, " "));
		params.addParam("RESTART-KEY-DATA", SBUtils.RPAD("", 36, " "));
		params.addParam("EOF", "N");
		SBData data = getData(params);
		return data;
	}

	public SBData buildMessageForPrint(String user, String operatorID, String count, String account, String dates) {
		SBParams params = new SBParams();
		params.setMessageId("N TPFA TAX INVOICE REPORTS");
		params.addParam("USER", user);
		// The operator ID and user are sent as given, without trimming or padding.
		params.addParam("OPER-ID", operatorID);
		params.addParam("MULTISELECT-COUNT", SBUtils.LPAD(count, 2, "0"));
		// The account and date lists are filled with zeros on the right to 180 and 120 characters;
		// the count is left-padded with zeros to two digits, e.g. "3" becomes "03".
		params.addParam("ACNT-N",  SBUtils.RPAD(account, 180, "0"));
		params.addParam("DATE",  SBUtils.RPAD(dates, 120, "0"));
		params.addParam("RESTART-KEY-DATA", SBUtils.RPAD("", 15, " "));
		params.addParam("EOF", "N");
		SBData data = getData(params);
		return data;
	}
}
