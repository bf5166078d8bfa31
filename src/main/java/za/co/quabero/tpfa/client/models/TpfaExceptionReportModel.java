package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * A model for handling back-end data connections for the Exception Report
 * screen
 *
 */
public class TpfaExceptionReportModel extends TpfaClientSideModel {

	/**
	 * Retrieves and returns exception data without sorting.
	 * 
	 * @param user
	 *            the CRF name.
	 * @param operatorID
	 *            the CRF operator ID.
	 * @return an array holding the first returned field and the vector of
	 *         unsorted data values.
	 */
	public Object[] getExceptionData(String user, String operatorID, String startDate, String endData) {
		// Both slots start as empty strings; slot 0 gets the first returned field and slot 1 the
		// rows of ten fields read after it.
		Object[] data = new Object[] { "", "" };

		SBData sbData = buildMessage(user, operatorID, startDate, endData);
		// This field must be read before the rows, because reading moves the cursor past it.
		data[0] = sbData.nextField();

		Vector data1 = new Vector();
		data1 = getVectorOfValues(sbData, 10);
		data[1] = data1;
		return data;
	}

	public SBData buildMessage(String user, String operatorID, String startDate, String endData) {
		SBParams params = new SBParams();
		params.setMessageId("N TPFA RDMPTN EXCEPTIONS RPT");
		params.addParam("USER", user);
		operatorID = SBUtils.RPAD(operatorID.trim(), 5, " ");
		params.addParam("OPER-ID", operatorID);
		// Dates are left-padded with spaces to ten characters.
		startDate = SBUtils.LPAD(startDate, 10, " ");
		params.addParam("START-DATE", startDate);
		// The restart fields are all blank (account zero-filled) so that the report starts at the
		// beginning; their widths of 19, 2, 5 and 9 must match what the back end expects.
		String RDMPTN_PRCSS_T_RSTRT = SBUtils.LPAD("", 19, " ");
		params.addParam("RDMPTN-PRCSS-T-RSTRT", RDMPTN_PRCSS_T_RSTRT);
		String RDMPTN_PRCSS_STT_C_RSTRT = SBUtils.LPAD("", 2, " ");
		params.addParam("RDMPTN-PRCSS-STT-C-RSTRT", RDMPTN_PRCSS_STT_C_RSTRT);
		String USER_C_RSTRT = SBUtils.LPAD("", 5, " ");
		params.addParam("USER-C-RSTRT", USER_C_RSTRT);
		String SUB_ACNT_N_RSTRT = SBUtils.LPAD("", 9, "0");
		params.addParam("SUB-ACNT-N-RSTRT", SUB_ACNT_N_RSTRT);
		endData = SBUtils.LPAD(endData, 10, " ");
		params.addParam("END-DATE", endData);
		params.addParam("EOF", "N");
		SBData data = getData(params);

		return data;
	}

}
