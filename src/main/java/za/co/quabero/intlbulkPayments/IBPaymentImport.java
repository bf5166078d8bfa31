/*
 * Runs a whole payment-file import from the constructor. The user picks a file, VerifyImportFile
 * checks it, and ImportPayments sends it while an animation frame shows progress. A success box
 * appears only if no step set importError. Verification also picks the format: a file with a "DL"
 * line before any header goes through the V3 checks and is zipped and posted in one call. Any
 * other file needs header, detail and trailer records and is sent in blocks of 20 lines. Error
 * text reaches the user through parent.pdm.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import za.co.melnovan.fileImport.FileStreamer;
import za.co.melnovan.fileImport.HTTPFileWrapper;
import za.co.melnovan.fileImport.V3DLTransaction;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.importFlow.AnimFrame;
import za.co.quabero.importFlow.AnimFrameUpdate;
import za.co.quabero.intlbulk.IntlBulkSession;
import za.co.quabero.intlbulkUtils.AFRCUtils;
import za.co.quabero.intlbulkUtils.RecordValidator;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.util.MessageBox;

public class IBPaymentImport {


	/**
	 * Supplies the owner frame, the pdm error and batch state, and the dao that each block upload
	 * goes through.
	 */
	IBPaymentController parent = null;
	File selectedFile;
	File zippedImportFile;
	private String zippedFile;
	/**
	 * Set by any failing step and read by the constructor to decide whether to report success; it
	 * is reset only on the failure path.
	 */
	boolean importError = false;
	/**
	 * Set by VerifyImportFile and read by ImportPayments to choose between the single zipped
	 * upload and the 20-line block loop.
	 */
	boolean importV3 = false;
	boolean fileFinished = false;
	boolean newBatch = false;
	boolean newSubBatch = false;
	private AFRCUtils ut = new AFRCUtils();
	/**
	 * Passed as the second argument to processExecuteObject when the zipped V3 file is sent.
	 */
	private static String message = "FileImportWrapper"; 

	File currentdirectory = null;

	protected JFrame owner;
	JApplet applet;

	public IBPaymentImport(IBPaymentController parent) {
		this.parent = parent;
		owner = parent.getParentFrame();
		currentdirectory = new File(".");
		JFileChooser fc = new JFileChooser(currentdirectory);
		int returnVal = fc.showOpenDialog(parent);
		// A cancelled dialog or a file that does not exist ends the constructor with no message at
		// all.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			if (fc.getSelectedFile() != null) {
				selectedFile = fc.getSelectedFile();
			if (selectedFile.exists()){
				// Import runs only after verification passes; every failed verification has
				// already set importError, so the success box below is skipped.
				if (VerifyImportFile()) {
					AnimFrame frame = new AnimFrame("File Import in Progress ....",
							null, new	Dimension(250, 80));
					AnimFrameUpdate animFrameUpdate = new	AnimFrameUpdate(frame);
						animFrameUpdate.setDialogMsg(new String("File Import in Progress : "));
					frame.centerOn(owner);
					frame.start();
					// Exceptions escaping the import set importError, which is the only signal
					// the outcome message relies on.
					try { 
						ImportPayments(); 
					} catch (Exception e) { 
						importError = true;
							
					} finally { if(frame != null) { frame.stopAnimating(); } }
				}
				// The same success text is shown for both the block path and the V3 path.
				if (!importError) {
					MessageBox.information(applet, "File imported Successfully. The File will be visible for "+
							"manipulation in 10 minutes time");
				}
				else if (importError) {
					// Clearing both flags returns the object to its starting state after a
					// failure; the reason was already written to parent.pdm by the step that
					// failed.
					importError = false;
					importV3 = false;
				}
			}
			}
		}
	}

	// ----------------------------------------------------------------------------
	// -- send the file to the host in blocks of 20 padded records
	// ----------------------------------------------------------------------------
	private void ImportPayments() {
		if (importV3) {
			// An IOException from zipping or reading the zip becomes a generic message here;
			// errors reported by the server are handled inside ImportV3Payments.
			try {
				// create zipped file
				ImportV3Payments();
			} catch (IOException ioe) {
				importError = true;
				parent.pdm.setErrorMessage("E", "System Input/Output Error contact call center");
			}
		} else {
			try {
				BufferedReader d = new BufferedReader(new FileReader(selectedFile));
				try {
				int recs = 0;
				String fileRecord;
				StringBuffer recordsToImport = new StringBuffer();
				// An empty restart key marks the first block; each later block sends the key the
				// host returned for the one before.
				parent.pdm.setRestartKey("");
			    while((fileRecord = d.readLine()) != null) {
			    	recs = recs + 1;
			    	// Each line goes through ut.RPAD with width 455 and a space fill before it
			    	// joins the block.
			    	recordsToImport.append(ut.RPAD(fileRecord, 455, ' '));
			    	// recs > 19 fires on the 20th line. For 45 lines the host gets two blocks of
			    	// 20 flagged "N", then a final block of 5 flagged "Y".
			    	if (recs > 19) {
						parent.pdm.setEof("N");
						parent.pdm.setImportRecs(recordsToImport);
			    		SBData t = parent.dao.importBatch();
						if (t.hasError()) {
							String importMessage = t.getError();
							// A leading "@MF GEN" in the host error is replaced with a single
							// space before the message is shown.
							if (importMessage.startsWith("@MF GEN")) {
								importMessage = importMessage.replaceFirst("@MF GEN", " ");
							}
			    			parent.pdm.setErrorMessage("E", importMessage);
			    			importError = true;
			    			// Returning here stops the loop, so later lines are never sent.
			    			return;
			    		}
						recordsToImport = new StringBuffer();
						recs = 0;
						parent.pdm.setRestartKey(t.nextField());
			    	}

			    }

			    d.close();
			    // This final call happens even when the line count is a multiple of 20; for 40
			    // lines it carries an empty block flagged "Y".
			    parent.pdm.setEof("Y");
			    parent.pdm.setImportRecs(recordsToImport);
	    		SBData t = parent.dao.importBatch();
				if (t.hasError()) {
					String importMessage = t.getError();
					if (importMessage.startsWith("@MF GEN")) {
						importMessage = importMessage.replaceFirst("@MF GEN", " ");
					}
	    			parent.pdm.setErrorMessage("E", importMessage);
	    			importError = true;
	    			return;
				}
				// The two nextField calls read successive fields of the reply, so their order
				// decides which value becomes the restart key and which becomes the psm message.
				parent.pdm.setRestartKey(t.nextField());
				parent.psm.setErrorMessage(t.nextField());
				} finally { d.close(); }
			}
			catch(Exception e){
			    // Any other exception, such as an unreadable file, only sets importError; no pdm
			    // message is written.
			    System.out.println(e.toString());
			    importError = true;
			}
		}
	}
	
	
	private void ImportV3Payments() throws IOException {
				// doZip runs outside the try, so if it fails there is nothing to delete; once
				// zippedFile is set, the finally block removes the zip whatever happens.
				zippedFile = FileStreamer.doZip(selectedFile);
				SBHTTPDataWrapper dataWrapper = new SBHTTPDataWrapper();
				// The operator ID, user, password and IP address held by SBUser go with the
				// request.
				dataWrapper.setOper(SBUser.getOperID());
				dataWrapper.setUser(SBUser.getUser());
				dataWrapper.setPassword(SBUser.getPassword());
				dataWrapper.setIp(SBUser.getIpAddress());

				HTTPFileWrapper httpFile = new HTTPFileWrapper();
				try {
				httpFile.setZippedInputFile(FileStreamer.BytesFromFile(new File(zippedFile)));
				httpFile.setServiceName("IOPS");
				SBOrbClient sbOrbClient = IntlBulkSession.getSBOrbClient();
				try {
					dataWrapper.setProcessObject(httpFile);
					SBHTTPDataWrapper returnData = (SBHTTPDataWrapper) (SBHTTPDataWrapper) sbOrbClient.processExecuteObject(
							dataWrapper, message);
					httpFile = (HTTPFileWrapper) returnData.getProcessObjectObject();
					// Failure is either an error code of 1 on the wrapper or an error flagged on
					// the returned file object. The file's exception text is shown, or a
					// call-centre message when that text is null.
					if (returnData.getErrorCode() == 1 || httpFile.hasError()) {
						importError = true;
						String error1 = httpFile.getException();
						if (null == error1)
							error1 = "Error occurred in loading file. Please contact call centre";
						parent.pdm.setErrorMessage("E", error1);
						parent.pdm.setError(httpFile.getException());
					}
				} catch (Exception e) {
					String error1 = httpFile.getException();
					if (null == error1)
						error1 = "Error occurred in loading file. Please contact call centre";
					e.printStackTrace();
					httpFile.setException(e.getMessage());
					parent.pdm.setErrorMessage("E", error1);
					parent.pdm.setError(error1);
					importError = true;
				}
				} finally {
				zippedImportFile = new File(zippedFile);
				zippedImportFile.delete();
				}
	}

	// ----------------------------------------------------------------------------
	// -- check header, detail and trailer structure of the import file
	// ----------------------------------------------------------------------------
	private boolean VerifyImportFile() {
		try {
			BufferedReader d = new BufferedReader(new FileReader(selectedFile));
			try {
			int hds = 0;
			int trs = 0;
			int recs = 0;
			int recNbr = 1;
			String fileRecord;
		    while((fileRecord = d.readLine()) != null) {
		    	// A "DL" line met before any header switches to the V3 format. The test is
		    	// case-sensitive and trims leading spaces, so a lower-case "dl" there fails as "No
		    	// Header on file". A line shorter than two characters throws and ends in the
		    	// system-error message below.
		    	if (fileRecord.trim().substring(0, 2).equals("DL") && hds == 0) {
		    		// Closed here because VerifyV3ImportFile opens the file again with its own
		    		// reader.
		    		d.close();
		    		importV3 = true;
		    		if (VerifyV3ImportFile())
		    			return true;
		    		else {
		    			importError = true;
		    			return false;
		    		}
		    	}
		    	// The type and every offset below are taken from the untrimmed line, unlike the V3
		    	// test above.
		    	String fileRecordType = fileRecord.substring(0, 2); 
			    String remainingDetail = fileRecord.substring(2, fileRecord.length());
			    if (!(fileRecordType.equalsIgnoreCase("HD")
			    		|| fileRecordType.equalsIgnoreCase("DL")
			    		|| fileRecordType.equalsIgnoreCase("TR"))) {
		    		parent.pdm.setErrorMessage("E", "Invalid Record Type " + fileRecordType);
		    		importError = true;
		    		return false;			    	
			    }
			    if (fileRecordType.equalsIgnoreCase("DL")) {
			    	if (hds == 0) {
			    		parent.pdm.setErrorMessage("E", "No Header on file");
		    			importError = true;
			    		return false;
			    	}
			    	if (trs != 0) {
			    		parent.pdm.setErrorMessage("E", "Transactions specified after Trailer in Import Batch");
		    			importError = true;
			    		return false;
				    }
			    	String recordNumber = "";
			    	try {
				    	recordNumber = remainingDetail.substring(0, 5);
				    	// Detail records must be numbered 1, 2, 3 and so on in columns 2 to 7. A
				    	// first detail carrying "00002" fails with that number, and a field such
				    	// as "0000A" lands in the catch below.
				    	if (recNbr != Integer.parseInt(recordNumber)) {
				    		parent.pdm.setErrorMessage("E", "Invalid transaction sequence number " + recordNumber);
			    			importError = true;
				    		return false;
				    	}
				    	recNbr = recNbr + 1;
			    	}
			    	catch (Exception ee) {
			    		parent.pdm.setErrorMessage("E", "Invalid transaction number " + recordNumber);
		    			importError = true;
			    		return false;
			    	}
			    	// recs only records that at least one detail was seen; it is not a count.
			    	recs = 1;
			    }
			    else
			    if (fileRecordType.equalsIgnoreCase("HD")) {
			    	if (hds != 0) {
			    		parent.pdm.setErrorMessage("E", "Duplicate header record in Import Batch");
		    			importError = true;
			    		return false;
				    }
			    	if (recs != 0 || trs != 0) {
			    		parent.pdm.setErrorMessage("E", "Header specified incorrect position in Import Batch");
		    			importError = true;
			    		return false;			    		
			    	}
			    	// The header must name the same user as parent.dao.user in columns 10 to 15,
			    	// ignoring case, and carry "C" in column 21. A header shorter than 22
			    	// characters throws and gives the system-error message.
			    	String userID = fileRecord.substring(10, 15);
			    	String cdIndicator = fileRecord.substring(21, 22); 
			    	if (!parent.dao.user.equalsIgnoreCase(userID)) {
			    		parent.pdm.setErrorMessage("E", "Invalid CATS User ID");
		    			importError = true;
			    		return false;			    		
			    	}
			    	if (!cdIndicator.equalsIgnoreCase("C")) {
			    		parent.pdm.setErrorMessage("E", "Invalid credit/debit indicator");
		    			importError = true;
			    		return false;			    		
			    	}
			    	hds = 1;
			    }
			    else
			    if (fileRecordType.equalsIgnoreCase("TR")) {
			    	// A trailer is accepted only once, after the header and at least one detail.
			    	if (trs != 0) {
			    		parent.pdm.setErrorMessage("E", "Duplicate trailer record in Import Batch");
		    			importError = true;
			    		return false;
				    }
			    	if (recs == 0) {
			    		parent.pdm.setErrorMessage("E", "No transactions specified in Import Batch");
		    			importError = true;
			    		return false;			    		
				    }
			    	if (hds == 0) {
			    		parent.pdm.setErrorMessage("E", "No Header on file");
		    			importError = true;
			    		return false;
			    	}
			    	trs = 1;
			    }
		    }
		    d.close();
	    	// These end checks catch files that stop early, for example one with a header and
	    	// details but no "TR" line.
	    	if (trs == 0) {
	    		parent.pdm.setErrorMessage("E", "No trailer record in Import Batch");
    			importError = true;
	    		return false;			    		
		    }
	    	if (recs == 0) {
	    		parent.pdm.setErrorMessage("E", "No transactions specified in Import Batch");
    			importError = true;
	    		return false;			    		
		    }
	    	if (hds == 0) {
	    		parent.pdm.setErrorMessage("E", "No Header on file");
    			importError = true;
	    		return false;			    		
		    }
		    return true;
			} finally { d.close(); }
		}
		catch(Exception e){
			e.printStackTrace();
    		parent.pdm.setErrorMessage("E", "System error during import batch verify");
			importError = true;
		    return false;
		}
	}
	

	private boolean VerifyV3ImportFile() {
		try {
			BufferedReader d = new BufferedReader(new FileReader(selectedFile));
			try {
			int recNbr = 1;
			boolean trs = false;
			boolean trs2 = false;
			String fileRecord;

		    while((fileRecord = d.readLine()) != null) {
		    	// Lines shorter than 3 characters are skipped, so short or blank lines between
		    	// records do not fail the V3 check.
		    	if (fileRecord.length() < 3)
		    		continue;
		    	String fileRecordType = fileRecord.substring(0, 2);
		    	if (!(fileRecordType.equalsIgnoreCase("DL")
			    		|| fileRecordType.equalsIgnoreCase("TR"))) {
		    		importError = true;
		    		parent.pdm.setErrorMessage("E", "File Structure  Is not Valid. Processing stopped");
		    		parent.pdm.setError("File Structure is incorrect");
		    		return false;
		    	}
		    	
			    if (fileRecordType.equalsIgnoreCase("DL")) {
			    	// A detail record after the trailer is rejected.
			    	if (trs) {
			    		importError = true;
				    	return false;
				    }

			    	String message = "";
			    	V3DLTransaction DLTransaction = null;
			    	try {
			    		DLTransaction = V3DLTransaction.retrieveV3Transaction(fileRecord);
			    		message = new RecordValidator().validate(DLTransaction, recNbr);
			    		// A validator result starting with "Error" is turned into an exception so
			    		// the catch below shows the text after its first colon.
			    		if (message.startsWith("Error")) {
				    		throw new Exception("Exception");	    			
			    		}
				    	// The limit is checked before recNbr grows, so 250 details pass and the
				    	// 251st fails, after it has already been validated.
				    	if (recNbr > 250) {
				    		importError = true;
				    		parent.pdm.setErrorMessage("E", "File import stopped. Processing Limited to a maximum of 250 transactions only");
				    		parent.pdm.setError("Transaction count exceeded 250 limit");
				    		return false;			    		
					    }
				    	recNbr = recNbr + 1;
			    	}
			    	catch (Exception ee) {
			    		importError = true;
		    			parent.pdm.setErrorMessage("E", message.substring(message.indexOf(':')+1));
			    		parent.pdm.setError("Transaction id:" + DLTransaction.getSequence_Number() + "  " + message.substring(message.indexOf(':')));
				    	return false;
			    	}
			    }
			    else
			    if (fileRecordType.equalsIgnoreCase("TR")) {
			    	trs2 = true;
			    	try {
			    		boolean TRValid = validateTrailer(fileRecord);
			    		if (!TRValid) 
			    		    throw new Exception("Exception");		    			
			    	}
			    	catch (Exception ee) {
			    		importError = true;
		    			parent.pdm.setErrorMessage("E", "Trailer Record  Is not Valid. Processing stopped");
			    		parent.pdm.setError("Trailer Record Is not Valid. Processing stopped");
				    	return false;
			    	}

			    	// A second trailer is rejected here.
			    	if (trs) {
			    		importError = true;
				    	return false;
				    }
			    	if (!trs2) {
			    		importError = true;
				    	return false;
				    }			    	
			    	trs = true;
			    }
		    }

		    d.close();
	    	// Exactly one trailer is required for the V3 file to pass.
	    	if (!trs) {
			    importError = true;
			    return false;
		    }
	    	
	    	if (!trs2) {
			    importError = true;
			    return false;
		    }
		    return true;
			} finally { d.close(); }
		}
		catch(Exception e){
			e.printStackTrace();
			importError = true;
    		parent.pdm.setErrorMessage("E", "File Structure is invalid Refer to the File Specification");
		    parent.pdm.setError("Trailer Record Is not Valid. Processing stopped");
		    return false;
		}
	}

	private boolean validateTrailer(String trailerRecord){
		boolean retVal = false;
		// The trailer is read as fixed slices ending at column 94, so a shorter line throws and
		// the caller reports an invalid trailer.
		if ((trailerRecord.substring(2, 22) != "" ||  null != trailerRecord.substring(2, 22))
				&& (trailerRecord.substring(22, 42) != "" ||  null != trailerRecord.substring(2, 22))
				&& (trailerRecord.substring(42, 52) != "" ||  null != trailerRecord.substring(2, 22))
			    && (trailerRecord.substring(52, 62) != "" ||  null != trailerRecord.substring(2, 22))
			    && (trailerRecord.substring(62, 94) != "" ||  null != trailerRecord.substring(2, 22))){
			    retVal = true;    
		}

		return retVal;
	}
}
