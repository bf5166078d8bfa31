package za.co.quabero.intlbulkPayments;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.intlbulkUtils.AFRCUtils;
import za.co.quabero.intlbulkUtils.SBErrorProcess;
import za.co.quabero.orb.SBData;

/**
 * Holds the state of one batch status/release screen. The list of batch rows is filled from a
 * back-end response, and errors go to the registered SBErrorProcess observers.
 */
public class IBPaymentStatusModel {

	// all transactions indicator
	private String all = "N";

	// forward internal reference
	private String intref = "0";

	// the status of the response message from the back-end
	private String statusC = "";

	// the status of the response message from the back-end
	private String statusMessage = "";

	// an error code from the back-end
	private String errorCode = "";

	// an error message from the back-end
	private String errorMessage = "";

	// the batch status
	private String batchStatus = "";

	// the batch currency
	private String batchCurrency = "";

	// the batch action date (date submitted)
	private String batchActionDate = "";

	// the batch amount
	private String batchAmt = "";

	// the batch description
	private String batchDesc = "";

	// the batch releases
	private String batchRels = "";

	// the batch releases required
	private String batchRelReq = "";

	// the batch reference
	private String batchReference = "";

	// the list of transaction batch details
	Vector transBatchList = new Vector();

	// Verify Req
	private boolean verifyReq = true;

	// Audit report required
	private boolean intAudReq = true;

	// Audit report printed
	private boolean printed = false;

	// error message
	String errMessage;

	// a utility class
	private AFRCUtils ut = new AFRCUtils();

	// an observers vector
	private Vector errObservers = new Vector();

	// clear the transaction batch list
	protected void clearModel() {
		transBatchList.removeAllElements();
	}

	// register a specific error component
	protected void registerErrComp(SBErrorProcess ci) {
		errObservers.add(ci);
	}

	// pass the error to the registered observers and clear the stored error
	private void setErrorMessage(String errorCode, String errMessage) {

		// A blank message is dropped here, so the stored errorCode and errorMessage are not
		// cleared in that case.
		if (errMessage.trim().length() == 0)
			return;

		// The "@MF GEN" marker is removed wherever it appears, not only at the start, before
		// observers see the text.
		if (errMessage.startsWith("@MF GEN"))
			errMessage = errMessage.replaceAll("@MF GEN", "");

		Enumeration e = errObservers.elements();
		while (e.hasMoreElements()) {
			((SBErrorProcess) e.nextElement()).displayErrorMessage(errorCode,
					errMessage);
		}

		// Clearing after notification means the getters return "" once the error has been shown.
		// Read them before calling this overload.
		this.errorCode = "";
		this.errorMessage = "";
	}

	// populate the transfer batch header details model
	protected void populateTransferHeadersModel(SBData def, int numCols) {
		System.out.println("The headers " + def.getDataBuffer());

		// The list is emptied before the error check, so an error response leaves an empty list
		// rather than the previous rows.
		clearModel();
		if (def.hasError()) {

			// populate the errmessage in the model
			errMessage = def.getError();
			return;
		}

		// The decimals read in column 7 carry over to later rows. Columns 8 and 9 of a row use
		// them only because column 7 is read first.
		int currDecimals = 0;

		Vector v = null;
		try {
			// Any parse failure stops filling silently. Rows added before the failure stay in the
			// list, and the partly built row is lost.
			for (int i = 0; i < def.getSize(); i++) {
				v = new Vector();
				for (int x = 0; x < numCols; x++) {
					// column 7 holds the currency decimals used to format the amounts
					if (x == 7) {
						String currCode = def.nextField().toString().trim();
						// A non-numeric column 7 throws NumberFormatException, which ends the
						// whole population loop.
						currDecimals = (new Integer(currCode)).intValue();
						v.add(currCode);
						continue;
					}
					if (x == 8 || x == 9) {
						String amt = def.nextField().toString().trim();
						amt = ut.formatCurrencyAmount(amt, currDecimals);
						v.add(amt);
					} else
						v.add(def.nextField().toString().trim());
				}
				transBatchList.add(v);
			}
		} catch (Exception e) {
		}
	}

	// process the pay batch response
	protected void processPayBatchRequest(SBData retResponse) {

		if (retResponse.hasError()) {

			// populate the errmessage in the model
			setErrorMessage("E", retResponse.getError());
			return;
		}

		try {
			// This loop runs exactly once. The fields must be read in this order because nextField
			// consumes the response sequentially.
			for (int h = 0; h < 1; h++) {
				setErrorCode(retResponse.nextField().toString().trim());
				setErrorMessage(retResponse.nextField().toString().trim());
				setStatusC(retResponse.nextField().toString().trim());
				setStatusMessage(retResponse.nextField().toString().trim());
				// The order matters: the code and message are stored first and then passed to the
				// observers, which clears the stored pair.
				setErrorMessage(errorCode, errorMessage);
			}
		} catch (Exception e) {
			setErrorMessage("E", e.toString());
		}
	}

	// process the processing request response
	protected void processProcRequest(SBData retResponse) {
		if (retResponse.hasError()) {

			// populate the errmessage in the model
			setErrorMessage("E", retResponse.getError());
			return;
		}

		try {
			for (int h = 0; h < 1; h++) {
				// Any value other than "N" (case-insensitive), including an empty field, counts as
				// required.
				intAudReq = !retResponse.nextField().toString().trim()
						.equalsIgnoreCase("N");
				verifyReq = !retResponse.nextField().toString().trim()
						.equalsIgnoreCase("N");
			}
		} catch (Exception e) {
			// On a read failure both flags become true, so an incomplete response leans toward
			// requiring audit and verification.
			verifyReq = true;
			intAudReq = true;
		}
	}

	// process the release response
	protected void populateReleaseInfo(SBData retResponse) {
		if (retResponse.hasError()) {

			// populate the errmessage in the model
			setErrorMessage("E", retResponse.getError());
			return;
		}

		try {
			// Field order: decimals, status, amount, currency, action date, description, releases,
			// releases required, reference. The amount is formatted with the decimals from the
			// first field. For example, decimals 2 applies two decimal places to the raw amount.
			int currDecimals = 0;
			String dummy = "";
			for (int h = 0; h < 1; h++) {
				dummy = retResponse.nextField().toString().trim();
				currDecimals = (new Integer(dummy)).intValue();
				setbatchStatus(retResponse.nextField().toString().trim());
				dummy = retResponse.nextField().toString().trim();
				dummy = ut.formatCurrencyAmount(dummy, currDecimals);
				setbatchAmt(dummy);
				setbatchCurrency(retResponse.nextField().toString().trim());
				setbatchActionDate(retResponse.nextField().toString().trim());
				setbatchDesc(retResponse.nextField().toString().trim());
				setbatchRels(retResponse.nextField().toString().trim());
				setbatchRelReq(retResponse.nextField().toString().trim());
				setbatchReference(retResponse.nextField().toString().trim());
			}
		} catch (Exception e) {
			// On failure the setters already called keep their new values, and later fields keep
			// their old ones.
			e.printStackTrace();
			setErrorMessage("E", e.toString());
		}
	}

	// get the batch amount
	protected String getbatchAmt() {
		return batchAmt;
	}

	// get the batch status
	protected String getbatchStatus() {
		return batchStatus;
	}

	// get the batch currency
	protected String getbatchCurrency() {
		return batchCurrency;
	}

	// get the batch action date
	protected String getbatchActionDate() {
		return batchActionDate;
	}

	// get the batch description
	protected String getbatchDesc() {
		return batchDesc;
	}

	// get the batch releases
	protected String getbatchRels() {
		return batchRels;
	}

	// get the batch releases required
	protected String getbatchRelReq() {
		return batchRelReq;
	}

	// get the batch reference
	protected String getbatchReference() {
		return batchReference;
	}

	// get the all indicator
	protected String getAllIndicator() {
		return all;
	}

	// get the status message code
	protected String getStatusC() {
		return statusC;
	}

	// get the verify request
	protected boolean getVerifyReq() {
		return verifyReq;
	}

	// get the internal audit request
	protected boolean getIntAudReq() {
		return intAudReq;
	}

	// get the status message
	protected String getStatusMessage() {
		return statusMessage;
	}

	// get the error code
	protected String getErrorCode() {
		return errorCode;
	}

	// get the error message
	protected String getErrorMessage() {
		return errorMessage;
	}

	// get the audit printed flag
	protected boolean getAuditPrinted() {
		return printed;
	}

	// set the all indicator
	protected void setAllIndicator(String indc) {
		all = indc;
	}

	// get the item Int reference
	protected String getIntRef() {
		return intref;
	}

	// set the item Int reference
	protected void setIntRef(String st) {
		intref = st;
	}

	// set the status message code
	protected void setStatusC(String stat) {
		statusC = stat;
	}

	// set the status message
	protected void setStatusMessage(String message) {
		statusMessage = message;
	}

	/**
	 * This overload only stores the code. It does not notify the observers.
	 */
	protected void setErrorCode(String code) {
		errorCode = code;
	}

	/**
	 * This one-argument form only stores the message. The two-argument private overload is the one
	 * that notifies and clears.
	 */
	protected void setErrorMessage(String errorMessage1) {
		errorMessage = errorMessage1;
	}

	// retrieve the updated transaction batch list
	protected Vector retrieveTransferBatchListModel() {
		// This returns the live list, not a copy. clearModel and the next population change what
		// callers hold.
		return transBatchList;
	}

	// set the batch status
	protected void setbatchStatus(String status) {
		batchStatus = status;
	}

	// set the batch currency
	protected void setbatchCurrency(String curr) {
		batchCurrency = curr;
	}

	// set the batch action date
	protected void setbatchActionDate(String date) {
		batchActionDate = date;
	}

	// set the batch description
	protected void setbatchDesc(String desc) {
		batchDesc = desc;
	}

	// set the batch releases
	protected void setbatchRels(String rls) {
		batchRels = rls;
	}

	// set the batch releases required
	protected void setbatchRelReq(String rls) {
		batchRelReq = rls;
	}

	// set the batch reference
	protected void setbatchReference(String ref) {
		batchReference = ref;
	}

	// set the batch amount
	protected void setbatchAmt(String amt) {
		batchAmt = amt;
	}

	// set the audit printed flag
	protected void setAuditPrinted(boolean printed) {
		this.printed = printed;
	}
}
