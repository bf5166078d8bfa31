package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * A model for handling back-end data connections and database updates for the
 * Close Account screen.
 *
 */
public class TpfaCloseAccountModel extends TpfaClientSideModel {

	/**
	 * Constructor
	 */
	public TpfaCloseAccountModel() {
		super();
	}

	/**
	 * Retrieves the open accounts and formats them.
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

	public SBData buildMessage(String user, String operatorID) {
		SBParams params = new SBParams();
		params.setMessageId("N TPFA LIST OPEN ACCOUNTS");
		params.addParam("USER", user.trim());
		operatorID = SBUtils.RPAD(operatorID.trim(), 5, " ");
		params.addParam("OPER-ID", operatorID);
		// Nine zeros as the account and EOF "N" start the listing from the first account.
		params.addParam("SUB-ACNT-N", "000000000");
		params.addParam("EOF", "N");
		SBData data = getData(params);
		return data;
	}

	/**
	 * Loads a new redemption instruction.
	 * 
	 * @param user
	 * @param operatorID
	 * @param accountNumber
	 * @param redemptionType
	 * @return a string hinting at the success or failure of the procedure.
	 */
	public String loadInstruction(String user, String operatorID, String accountNumber, String redemptionType) {
		SBParams params = new SBParams();
		params.setMessageId("N TPFA LOAD REDEMPTION INSTRCTN");
		params.addParam("USER", user.trim());
		// Unlike the list and update calls, this pads the operator ID on the left, so "AB" becomes
		// "   AB".
		operatorID = SBUtils.LPAD(operatorID.trim(), 5, " ");
		params.addParam("OPER-ID", operatorID);
		accountNumber = SBUtils.LPAD(accountNumber, 9, "0");
		params.addParam("SUB-ACNT-N", accountNumber);
		params.addParam("RDMPTN-TYPE", redemptionType.trim());
		SBData data = getData(params);
		String error = "";
		if (data.hasError()) {
			// The error is trimmed before the seven-character "@MF GEN" tag is removed, so the tag
			// is only found when it leads the trimmed text.
			error = data.getError().trim();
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
	 * Each row of seven fields gets an "R" put before its sixth field (index 5), so a value "X" is
	 * shown as "RX"; this fails if a row has fewer than six fields.
	 */
	public Vector sortData(SBData data) {
		Vector valuesVector = new Vector();
		valuesVector = getVectorOfValues(data, 7);

		String colData = "";

		//Set the designations of each account to contain a redemption instruction.
		for (int j = 0; j < valuesVector.size(); j++) {
			colData = (((Vector) valuesVector.elementAt(j)).elementAt(5)).toString();
			colData = "R" + colData;
			((Vector) valuesVector.elementAt(j)).setElementAt(colData, 5);
		}
		return valuesVector;
	}

}
