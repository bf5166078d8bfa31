/*
 * Runs a complete account-validation import as soon as it is constructed. AVImporter asks for a
 * file and reads its non-blank lines; an empty file is reported, and otherwise ACNTVLDTN checks
 * the lines. Lines that pass are packed into chunks of iNoOfUploadLines_AV records and sent one
 * request per chunk through BebSession, with each reply's restart key passed into the next
 * request. The outcome is left in bSuccess, and the reference from the replies is kept in
 * sInternalRef, for getSuccess and getInternalRef.
 */
package za.co.quabero.applications;

import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class AVImport {
	private JFrame parentFrame;
	private boolean bSuccess = true;
	private String sInternalRef = null;
  /**
   * 75 records of 120 characters make 9000 characters, the width used for each DATA-LINE
   * parameter.
   */
  static final int iNoOfUploadLines_AV = 75;
	public AVImport(JFrame parentFrame) {
		this.parentFrame = parentFrame;
		doImport();
	}

	void doImport() {
		int iRow ;
		String sError = "No errors found in input value";
		JFrame fFrame = new JFrame();
		AVImporter importer = new AVImporter(fFrame);
		if (!importer.hasCancelled()) {
			String[] sStr;
			try {
				sStr = new String[0];
				iRow = -1;
					// getCount returns -1 when the file held no non-blank lines, so the import
					// stops with a message instead of validating.
					switch (importer.getCount()) {

					case -1 :
						MessageBox.message(parentFrame, "Information", "Import file empty.");
						// Any text other than the success literal makes the later check mark the
						// import as failed.
						sError = "error message"; // next step will generate a error later
						break;
					default :
						Session.showStatusMsg("Reading import file ...");
						sStr = importer.getImportedData();
						ACNTVLDTN v = new ACNTVLDTN();
						Session.showStatusMsg("Validating imported data ...");
						sError = v.Validate(sStr);
				}

				if (sError != "No errors found in input value") {
					MessageBox.error(parentFrame, "Batch Import unsuccessful. " + sError);

				}
				if (sError.equals("No errors found in input value")) {
				  Vector fVect = prepareUploadData(sStr,iNoOfUploadLines_AV);
					uploadValidations(fVect);

				} else {
					setSuccess(false);
				}
			} finally {
				Session.showStatusMsg("");
			}
		} else {
			setSuccess(false);
		}

	} // end of doImport
	/**
	 * Chunks the same way as the String[] overload, but appends elements as they are, without
	 * formatting them to 120 characters; only the padding lines are formatted.
	 */
	Vector prepareUploadData(Vector vData, int iLines) {
		Vector v = new Vector();
		int uploads = 0;
		int size = vData.size();
		int r = 0;
		if (size % iLines != 0)
			uploads = (size / iLines) + 1;
		else
			uploads = (size / iLines);

		for (int j = 0; j < uploads; j++) {
			String sTmp = "";
			for (int i = 0; i < iLines; i++) {
				String sTemp = "";
				if (r > size - 1) {
					sTemp = SBUtils.formatString("", 0, 120);
				} else {
					sTemp = (String) vData.elementAt(r);
				}
				sTmp += sTemp;
				r ++;
			} // for loop
			v.addElement(sTmp);
		} //for loop
		return v;
	}
	Vector prepareUploadData(String[] sData, int iLines) {
		Vector v = new Vector();
		int uploads = 0;
		int size = sData.length;
		int r = 0;
		// Ceiling division: 160 lines with iLines 75 give 160 % 75 = 10, so 2 + 1 = 3 chunks. The
		// third chunk holds 10 real lines followed by 65 padding lines, so every chunk has exactly
		// iLines records.
		if (size %  iLines != 0)
			uploads = (size / iLines) + 1;
		else
			uploads = (size / iLines);

		int k = 0;
		for (int j = 0; j < uploads; j++) {
			String sTmp = "";
			for (int i = 0; i < iLines; i++) {
				String sTemp = "";
				if (r > size - 1) {
					sTemp = SBUtils.formatString("", 0, 120);
				} else {
					sTemp = SBUtils.formatString((String) sData[r], 0, 120);
				}
				sTmp += sTemp;
				r ++;
			} // for loop
			v.addElement(sTmp);
		} //for loop
		return v;
	}

	void uploadValidations(Vector vect) {

		int error = 0;
		String seq = "";
		String status = "";
		String user = "";
		String oper = "";
		String restartkey = "";
		String eof = "N";
		int j = vect.size();
		for (int i = 0; i < j && error == 0; i++) {
			// Only the last chunk is sent with EOF set to "Y".
			if (i == j - 1) {
				eof = "Y";
			}
			Session.showStatusMsg("Processing request " + (i + 1) + " of " + j);
			String datastr = (String) vect.elementAt(i);
			SBParams param = new SBParams();
			String messageId = "N UPLOAD ACCOUNT VALIDATION";
			param.setMessageId(messageId);
			user = SBUtils.formatString(SBUser.getUser(), 0, 5);
			oper = SBUtils.formatString(SBUser.getOperID(), 0, 5);
			param.addParam("USER-ID", user);
			param.addParam("OPER-ID", oper);
			param.addParam("DATA-LINE", SBUtils.formatString((String) datastr, 0, 9000));
			System.out.println("SEQ" + SBUtils.formatString(Integer.toString(i + 1), 1, 4));
			param.addParam("SEQUENCE", SBUtils.formatString(Integer.toString(i + 1), 1, 4));
			// The restart key is empty for the first request and afterwards is whatever the
			// previous reply returned.
			restartkey = SBUtils.formatString(restartkey, 0, 25);
			param.addParam("RESTART-KEY", restartkey);
			param.addParam("EOF", SBUtils.formatString(eof, 0, 1));
			SBUser.getUserType();
			SBData sbData = BebSession.getSBOrbClient(param).getData(param);
			// A reply without an error carries the restart key, a message text and the internal
			// reference in that order, and the message is shown only after the final chunk.
			if (!sbData.hasError()) {
				restartkey = sbData.nextField();
				String strData = sbData.nextField();
				sInternalRef = sbData.nextField();

				setSuccess(true);
				if (eof.equals("Y"))
					MessageBox.information(parentFrame, strData);
				continue;

			}
			String msg = "";

			if (sbData.isInfoData()) {
				restartkey = sbData.nextField();
				msg = sbData.nextField();
			}
			String err = sbData.getError();

			boolean messageFound = false;
			// The "@MF GEN" prefix is cut off before searching for " successful" in three
			// spellings. Any of these counts as success and lets the loop go on.
			if (SBException.isAppMsg(err)) {

				err = err.substring("@MF GEN".length());
				int indexOfSuccess = err.indexOf(" successful");
				if (indexOfSuccess == -1)
					indexOfSuccess = err.indexOf(" SUCCESSFUL");
				if (indexOfSuccess == -1)
					indexOfSuccess = err.indexOf(" Successful");
				if (indexOfSuccess != -1) {
					sInternalRef = sbData.nextField();
						SBException.showError(sbData.getError());
						error = 0;
						messageFound = true;

				}
				// A very large batch ends the loop with error set, so the import is recorded as
				// not successful even though the information box reports it as imported.
				if (err.trim().equals("Very large batch")) {
					MessageBox.information(parentFrame, "Batch imported - validation in progress. Re-open the Status screen in 10 minutes for updated status");
					sbData.nextField();
					error=1;
					messageFound = true;
					break;
				}

				if (messageFound == false) {
					SBException.showError(sbData.getError());
					error = 1;
					break;

				} else
					error = 0;

			} else {
				SBException.showError(sbData.getError());
				error = 1;
				break;
			}
		}
		// The loop counts as a success only if it ran to the end with error still 0.
		if (error != 0)
			setSuccess(false);
		else
			setSuccess(true);
	} // end of  uploadValidations       
	public boolean getSuccess() {
		return bSuccess;
	}
	void setSuccess(boolean bSuccess) {
		this.bSuccess = bSuccess;
	}
	public String getInternalRef() {
		return sInternalRef;
	}
} // end of AVImport
