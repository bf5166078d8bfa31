/*
 * Drives a batch account-verification import: the constructor prompts for a file through
 * AZImporter, has its lines checked by ACNTVRFCN, and, when that check reports no errors, packs
 * the lines into fixed-size records and sends them one per request to the back end. doImport,
 * prepareUploadData and uploadValidations run in that order, and bSuccess ends up reflecting
 * whichever stage stopped the flow. sInternalRef holds the last internal reference read from a
 * response and is exposed through getInternalRef.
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

public class AZImport {
	private JFrame parentFrame;
	
	/**
	 * Starts true; doImport and uploadValidations overwrite it for each outcome they reach.
	 */
	private boolean bSuccess = true;
	
	
	private String sInternalRef = null; 
	/**
	 * Lines packed into one upload record; at width 250 per line this gives 36 × 250 = 9000, the
	 * width sent as DATA-LINE.
	 */
	static final int iNoOfUploadLines_AV = 36;

	public AZImport(JFrame parentFrame) {
		this.parentFrame = parentFrame;
		// The whole import, including the file dialog, runs inside the constructor, so getSuccess
		// and getInternalRef can be read as soon as construction returns.
		doImport();		
	}

	void doImport() {
		String sValidation = "No errors found in input value";
		JFrame frmTemp = new JFrame();
		// Constructing the importer already shows the file dialog and reads the chosen file.
		AZImporter az = new AZImporter(frmTemp);
		
		
		if (!(az.hasCancelled())) {
			try {
				// if import finished without error, prepare upload data
				String sImportData[] = new String[0];

				// getCount returns -1 when the file had no non-blank lines; any other value means
				// at least one line was read.
				switch (az.getCount()) {
					case -1: // error
						MessageBox.message(parentFrame, "Information",
								"Import file empty.");
						sValidation = "error message";
						break;
					default :
						Session.showStatusMsg("Reading import file ...");
						
						sImportData = az.getImportedData();
						ACNTVRFCN av = new ACNTVRFCN();
						Session.showStatusMsg("Validating imported data ...");
						sValidation = av.Validate(sImportData);
						break;
				}
			
				if (sValidation != "No errors found in input value") {
					MessageBox.error(parentFrame,
						"Batch Import unsuccessful. " +
						sValidation);
				}
				
				if (sValidation.equals("No errors found in input value")) {
					// Upload happens only when the validator returned exactly the no-error message
					// text.
					Vector vPreparedData = prepareUploadData(sImportData,iNoOfUploadLines_AV);
					uploadValidations(vPreparedData);
				} else
					bSuccess = false;
			} finally {
	
				// Clears the status bar whether validation and upload return normally or throw.
				Session.showStatusMsg("");
	
			}
		} else {
			bSuccess = false;
		}
	}

	/**
	 * Vector-based counterpart of the array overload below; it sizes the record count the same
	 * way, rounding up.
	 */
	Vector prepareUploadData(Vector vImportData, int iLinesPerRec) {
		Vector vRecs = new Vector();
		int iSize = vImportData.size();
		int k=0;
		int j=0;
		int iRecs;
		int remainder;

		remainder = iSize%iLinesPerRec;
		// if no of lines not multiples of max. lines per record, add one more record
		if (remainder != 0) {
			iRecs = (iSize/iLinesPerRec) + 1;
		} else {
			iRecs = iSize/iLinesPerRec;
		}

		for(int i=0; i<iRecs; i++) {
			String sRecord = "";
			for (j=0; j<iLinesPerRec; j++) {
				String sLine;
				if (vImportData.isEmpty()) // vector of data empty
					sLine = SBUtils.formatString("", 0,250);
				else {
					sLine = (String)(vImportData.elementAt(k + j));
				}
				sRecord += sLine; // concat line with result
			}
			vRecs.addElement(sRecord);
		}

		return vRecs;
	}

	Vector prepareUploadData(String sImportData[], int iLinesPerRec) {
		Vector vRecs = new Vector();
		int iSize = sImportData.length;
		int k=0;
		int j=0;
		int iRecs;
		int remainder;

		remainder = iSize%iLinesPerRec;
		// if no of lines not multiples of max. lines per record, add empty line; into last record
		if (remainder != 0)
			iRecs = (iSize/iLinesPerRec) + 1;
		else
			iRecs = iSize/iLinesPerRec;

		for(int i=0; i<iRecs; i++) {
			String sRecord = "";
			for (j=0; j<iLinesPerRec; j++) {
				String sLine = "";
				if (k > (iSize-1))
					sLine = SBUtils.formatString("", 0,250);
				else
					sLine = SBUtils.formatString(sImportData[k],0, 250);
				sRecord += sLine;
				k++;
			}
			vRecs.addElement(sRecord);
		}

		return vRecs;
	}

	/**
	 * Sends one request per record in order and stops at the first error that is not a success
	 * notice. Each request carries a 1-based sequence number, the restart key returned by the
	 * previous response (blank for the first), and EOF set to Y only on the last record. bSuccess
	 * ends true only if the loop was not left early.
	 */
	void uploadValidations(Vector vUploadData) {
  		boolean bExit = false;
  		String sLine = "";
  		String sRestart = "";
		String sEOF = "N";
		
		int iSize = vUploadData.size();
		
		for (int i=0; (i<iSize) && (bExit == false); i++) {
			//set EOF
			if (i==(iSize-1)) { // if last record, set entered EOF flag
				sEOF = "Y";
			}

			Session.showStatusMsg("Processing request "+(i+1)+" of "+iSize);

			// get line to upload from vector 
			sLine = (String)(vUploadData.elementAt(i)); 
			
			// initialise parms and add static parms
			SBParams params = new SBParams();
			params.setMessageId("N UPLOAD ACCOUNT VERIFICATION");
			params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

			// add dynamic parms
			params.addParam("DATA-LINE",SBUtils.formatString(sLine, 0, 9000));
			System.out.println("SEQ" + SBUtils.formatString((String.valueOf(i+1)), 1, 4));
			params.addParam("SEQUENCE", SBUtils.formatString(String.valueOf(i+1), 1, 4));
			// The restart key from the previous response is sent back, formatted to width 25.
			sRestart = (SBUtils.formatString(sRestart, 0, 25));
			params.addParam("RESTART-KEY", sRestart);
			params.addParam("EOF",SBUtils.formatString(sEOF, 0, 1));

			SBUser.getUserType();

			// get SB data object from session 
			SBData data = BebSession.getSBOrbClient(params).getData(params);

			// handle errors
			if (!data.hasError()) { // successful
				// Successful responses are read as three fields in order: restart key, message,
				// internal reference; the message is shown only once the final record is accepted.
				sRestart = data.nextField();
				
				String sMsg = data.nextField();
				sInternalRef = data.nextField();
				bSuccess = true;
				if (sEOF.equals("Y"))
					MessageBox.information(this.parentFrame,sMsg);
			} else { // error or info data
				// An info response still yields a restart key for the next request; its message
				// field is read and dropped.
				if (data.isInfoData()) { // info data
					sRestart = data.nextField();
					
					String msg = data.nextField();

				}
				String sField = data.getError();

				if (SBException.isAppMsg(sField)) {
					// App messages start with the "@MF GEN" prefix; stripping it leaves the text
					// that is checked below for a success phrase in three casings.
					sField = sField.substring("@MF GEN".length());
					int sFieldIndex = sField.indexOf(" successful");

					if (sFieldIndex == -1) {
						sFieldIndex =  sField.indexOf(" SUCCESSFUL");
					}
					if (sFieldIndex == -1) {
						sFieldIndex =  sField.indexOf(" Successful");
					}
					// A success phrase is treated as a notice rather than a failure: the internal
					// reference is read, the text shown, and the loop goes on.
					if (sFieldIndex != -1) {
						sInternalRef = data.nextField();
						SBException.showError(data.getError());
					} else if ((sField.trim()).equals("Very large batch")) {
						MessageBox.information(parentFrame,
						"Batch imported - validation in progress. Re-open the Status screen in 10 minutes for updated status"
						);
						data.nextField();
						bExit = true;
					} else {
						bExit = true;
						SBException.showError(data.getError());
					}

				} else {
					bExit = true;
					SBException.showError(data.getError());
				}

				if (bExit)
					break;
			}
		}// end fo for loop
		if (bExit)
			bSuccess = false;
		else
			bSuccess = true;
	}

	public boolean getSuccess() {
		return bSuccess;
	}

	void setSuccess(boolean b) {
		bSuccess = b;
	}

	public String getInternalRef() {
		return sInternalRef;
	}

}
