package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * A model for handling back-end data connections and database updates for the
 * Close Account List (Redemption Instructions) screen.
 *
 */
public class TpfaCloseAccountListModel extends TpfaClientSideModel {

	/**
	 * Constructor
	 */
	public TpfaCloseAccountListModel() {
		super();
	}

	/**
	 * Retrieves the redemption instructions and sorts them.
	 * 
	 * @param user
	 *            the CRF name.
	 * @param operatorID
	 *            the CRF operator ID.
	 * @return the vector containing the sorted data values.
	 */
	public Vector retrieveData(String user, String operatorID) {
		return sortData(buildMessage(user, operatorID));
	}

	/**
	 * Updates redemption instruction changes to the database.
	 * 
	 * @param user
	 * @param operatorID
	 * @param accountNumber
	 * @param instructionNumber
	 * @param updateIndicator
	 * @return a string hinting at the success or failure of the procedure.
	 */
	public String updateInstruction(String user, String operatorID, String accountNumber, String instructionNumber,
			String updateIndicator) {
		SBParams params = new SBParams();
		params.setMessageId("N TPFA UPDATE REDEMPTION INSTRCTN");
		params.addParam("USER", user.trim());
		// The operator ID is right-padded with spaces to five characters, e.g. "AB" becomes "AB
		// ".
		operatorID = SBUtils.RPAD(operatorID.trim(), 5, " ");
		params.addParam("OPER-ID", operatorID);
		// The account number is left-padded with zeros to nine digits, e.g. "12345" becomes
		// "000012345".
		accountNumber = SBUtils.LPAD(accountNumber, 9, "0");
		params.addParam("SUB-ACNT-N", accountNumber);
		params.addParam("INSTRUCTION-NO", instructionNumber);
		params.addParam("UPDATE-INDICATOR", updateIndicator);
		SBData data = getData(params);
		String error = "";
		if (data.hasError()) {
			error = data.getError();
			// A leading "@MF GEN" tag of seven characters is cut off, so "@MF GEN Account closed"
			// becomes " Account closed"; this message is not trimmed, so the leading space stays.
			if (error.startsWith("@MF GEN")) {
				error = error.substring(7, error.length());
			}
			return error;
		} else {
			error = "Processed Successfully";
			return error;
		}

	}

	/**
	 * Sends the list request from its start: instruction number all zeros and EOF "N" ask for the
	 * first page rather than a restart point.
	 */
	public SBData buildMessage(String user, String operatorID) {
		SBParams params = new SBParams();
		params.setMessageId("N TPFA LIST REDEMPTION INSTRCTNS");
		params.addParam("USER", user.trim());
		params.addParam("OPER-ID", SBUtils.RPAD(operatorID.trim(), 5, " "));
		params.addParam("INSTRUCTION-NO", "0000000000");
		params.addParam("EOF", "N");
		SBData data = getData(params);
		return data;

	}

	/**
	 * Each instruction row is built from nine fields in the order the back end sends them; no
	 * sorting happens here.
	 */
	public Vector sortData(SBData data) {
		return getVectorOfValues(data, 9);
	}
}
