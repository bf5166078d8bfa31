package za.co.quabero.fnds_trnsfr.dbtr;

import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DEBTORS;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBImport;
import za.co.quabero.util.SBUtils;

/**
 * 
 * Imports debtor details from a file and uploads them to the backend.
 *
 */

public class FTDebtorsImport {

	private JFrame parentFrame;
	/** Number of debtor records sent in one upload message */
	static final int iNumberOfUploadLines = 60;
	/**
	 * @param parentFrame the JFrame.
	 */
	public FTDebtorsImport(JFrame parentFrame) {
		this.parentFrame = parentFrame;
		// The import starts in the constructor, so creating this object runs the whole import.
		doImport();
	}

	/** 
	  * doImport.
	  */
	void doImport() {
		// This exact text marks a passed validation; the check below compares against it.
		String result = "No errors found in input value";
		JFrame parentFrame = new JFrame();
		SBImport sbimport = new SBImport(parentFrame, 110);
		parentFrame.dispose();
		if (sbimport.hasCancelled() == false) {
			try {
				String[] saFileData = new String[] {
				};
				// A count of -1 means the import file is empty and nothing is read or uploaded.
				int count = sbimport.getCount();
				switch (count) {
					case -1:
						MessageBox.message(
							this.parentFrame,
							"Information",
							"Import file empty");
						result = "error message";
						break;

					default:
						Session.showStatusMsg("Reading import file ....");
						saFileData = sbimport.getImportedData();
						result = new DEBTORS().Validate(saFileData);
				}

				// Any result but the success text stops the import before anything is uploaded.
				if (result != "No errors found in input value") {
					MessageBox.error(
						this.parentFrame,
						result + "\n Import Failed");
				} else {
					// upload to beb
					Vector v = new Vector();
					v = prepareUploadData(saFileData);
					uploadDebtors(v);

				}
			} finally {

				// Clears the status message whether the import ends normally or throws.
				Session.showStatusMsg("");

			}
		}

	}

	/**
	 *   Groups the debtor records into upload lines of
	 *   iNumberOfUploadLines records each, padding the last line
	 *   with blank records.
	 *   Stores each line to be uploaded in a vector.
	 *
	 * @param v_fileData Debtor records to be uploaded
	 * @return A vector of upload records.
	 */
	Vector prepareUploadData(Vector v_fileData) {
		int iRecordsToUpload = 0;
		Vector v_UploadData = new Vector();
		int iFileDataSize = v_fileData.size();
		// Rounds the line count up: 125 records give 125/60 + 1 = 3 lines.
		if (iFileDataSize % iNumberOfUploadLines != 0) {
			iRecordsToUpload = iFileDataSize / iNumberOfUploadLines + 1;
		} else {
			iRecordsToUpload = iFileDataSize / iNumberOfUploadLines;
		}
		int x = 0;
		for (int j = 0; j < iRecordsToUpload; j++) {
			String strUploadLine = "";
			for (int i = 0; i < iNumberOfUploadLines; i++) {
				String strRecord = "";
				// Past the last record, adds a blank of 110 characters so every line has 60
				// records.
				if (x + i >= v_fileData.size()) {
					strRecord =
						SBUtils.formatString(
							"",
							0,
							110);
				} else {
					// Records here are taken as they are, so they must already be 110 characters
					// wide.
					strRecord = (String) v_fileData.elementAt(x + i);
				}
				strUploadLine = strUploadLine + strRecord;
			}
			x = x + iNumberOfUploadLines;
			v_UploadData.addElement(strUploadLine);
		}
		return v_UploadData;
	}

	/**
	 *   Groups the imported records into upload lines of
	 *   iNumberOfUploadLines records each, padding the last line
	 *   with blank records.
	 *   Formats each record to the required length.
	 *   Stores each line to be uploaded in a vector.
	 *
	 * @param saImportData array to be uploaded
	 * @return A vector of upload records.
	 */
	Vector prepareUploadData(String[] saImportData) {
		int iRecordsToUpload = 0;
		Vector v_UploadData = new Vector();
		int iImportDataSize = saImportData.length;
		// Rounds the line count up: 60 records give 1 line, and 61 records give 2 lines.
		if (iImportDataSize % iNumberOfUploadLines != 0) {
			iRecordsToUpload = iImportDataSize / iNumberOfUploadLines + 1;
		} else {
			iRecordsToUpload = iImportDataSize / iNumberOfUploadLines;
		}
		int x = 0;
		for (int j = 0; j < iRecordsToUpload; j++) {
			String strUploadLine = "";
			for (int i = 0; i < iNumberOfUploadLines; i++) {
				String strRecord = "";
				// Once the records run out, pads with blank 110-character records; with 125
				// records, the third line holds 55 blanks.
				if (x > (saImportData.length - 1)) {
					strRecord =
						SBUtils.formatString(
							"",
							0,
							110);
				} else {
					// Fits each record to 110 characters so 60 records make 6600 characters, the
					// DEBTOR-DETAILS width.
					strRecord =
						SBUtils.formatString(
							saImportData[x],
							0,
							110);
				}
				strUploadLine = strUploadLine + strRecord;
				x = x + 1;
			}
			v_UploadData.addElement(strUploadLine);
		}
		return v_UploadData;
	}

	/**
	 * 
	 * Upload Debtor Details to the backend.
	 *
	 */
	void uploadDebtors(Vector v_uploadRecords) {
		int numberOfUploadRecords = v_uploadRecords.size();
		boolean uploadOK = true;
		boolean duplicatesFound = false;
		boolean errorsFound = false;

		// Stops at the first line that is not reported as a successful import; earlier lines stay
		// uploaded.
		for (int i = 0; (i < numberOfUploadRecords) && (uploadOK); i++) {
			//upload to beb

			String strRecord = (String) v_uploadRecords.elementAt(i);
			SBParams params = new SBParams();
			params.setMessageId("N UPLOAD DEBTOR ACCOUNT DETAILS");

			params.addParam("USER-C",
					SBUtils.formatString(SBUser.getUser(), 0,
							5));
			params.addParam("OPER-C",
					SBUtils.formatString(SBUser.getOperID(), 0,
							5));

			params.addParam(
					"DEBTOR-DETAILS",
					SBUtils.formatString(
							strRecord,
							0,
							6600));
					SBData data = null;
			// The backend reports the import outcome through the error field, so hasError is the
			// usual path.
			data = BebSession.getSBOrbClient(params).getData(params);
			// the import result is returned as the error message
			if (data.hasError()) {
				String strError = data.getError();
				// Only messages with this prefix are read; the prefix is stripped before the
				// outcome checks.
				if (strError.startsWith("@MF GEN")) {
					strError = strError.substring("@MF GEN".length());

					// Any text not starting with IMPORT SUCCESSFUL counts as a failure and ends
					// the upload loop.
					if (strError.startsWith("IMPORT SUCCESSFUL") == false) {
						uploadOK = false;
						SBException.showError(data.getError());
					} else if (
						strError.startsWith("IMPORT SUCCESSFUL - ERRORS")) {
						errorsFound = true;
					} else if (
						strError.startsWith(
							"IMPORT SUCCESSFUL - DUPLICATES")) {
						duplicatesFound = true;
					}

				} else {
					uploadOK = false;
					SBException.showError(data.getError());
				}
			} else {
				uploadOK = false;
				MessageBox.error(
					this.parentFrame,
					"No import result returned\n Import Failed");
			}

		}//for

		if (uploadOK) {
			// Duplicates take precedence: when both flags are set, only the duplicates message
			// shows.
			if (duplicatesFound == true) {
				MessageBox.message(
					this.parentFrame,
					"Information",
					"Import completed successfully - duplicates found");
			} else if (errorsFound == true) {
				MessageBox.message(
					this.parentFrame,
					"Information",
					"Import completed successfully - errors found");
			} else {
				MessageBox.message(
					this.parentFrame,
					"Information",
					"Import completed successful - no errors found");
			}
		}

	}

}
