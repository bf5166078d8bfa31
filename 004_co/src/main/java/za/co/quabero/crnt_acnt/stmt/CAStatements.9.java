package za.co.quabero.crnt_acnt.stmt;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.InvalidParameterException;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.event.DocumentEvent;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.beb.BebSession;
import za.co.quabero.common.business.statements.export.CancelHandler;
import za.co.quabero.common.business.statements.export.StatementExporter;
import za.co.quabero.common.business.statements.export.impl.StatementExporterImpl;
import za.co.quabero.common.util.Filer;
import za.co.quabero.dialogs.DlgDateFormat;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyCurrencyField;

/**
 * Current account statements panel.
 */
public class CAStatements
    extends SBPanel
{

/** The selected date format*/
private int dateFormat = 1;

	/**
	 * Writes the statement export data to a CSV file, asking before an existing file is overwritten.
	 * @param data SBData
	 * @param outputFile File
	 * @param isAVS boolean
	 * @return true if the export was cancelled
	 */
public boolean StartWritingCsv(SBData data, File outputFile, boolean isAVS) {
		// Returns true only on a cancel (null file from the browser or a declined overwrite). A
		// write failure is shown to the user and still returns false.
		boolean boolExportCancelled = false;
		vExpRec.removeAllElements();
		beenAtStartWriting = true;
		try {
			if (outputFile != null) {
				if (outputFile.exists()) {
					lblQuestion.setText("File Exists !! OK to Overwrite ?");
					Session.showStatusMsg(outputFile.getAbsolutePath());
					if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite ?")) {
						rbnDUMMY.setSelected(true);
						rbnYES.setVisible(true);
						rbnNO.setVisible(true);
						this.validate();
						this.invalidate();
						// Passing false here makes the FileWriter truncate, so the confirmed file
						// is overwritten rather than extended.
						WriteToCsvFile(outputFile, false, za.co.quabero.crnt_acnt.stmt.CAStatementExportMapper.toCsv(data, isAVS));
					}
					else {
						// Cancel selected
						MessageBox.information(this, "Export Cancelled");
						lblQuestion.setText("");
						boolExportCancelled = true;
						// The shared cancelHandler is also handed to the SWIFT exporter, so this
						// flag is visible beyond this method.
						cancelHandler.setCancelled(true);
					}
				}
				else {
					rbnYES.setVisible(false);
					rbnNO.setVisible(false);
					lblQuestion.setText("");
					Session.showStatusMsg("Exporting to " + outputFile.getAbsolutePath());
					// The file does not exist yet, so the true append flag still yields a fresh
					// file.
					WriteToCsvFile(outputFile, true, za.co.quabero.crnt_acnt.stmt.CAStatementExportMapper.toCsv(data, isAVS));
				}
			}
			else {
				// Cancel selected (from file browser)
				boolExportCancelled = true;
				cancelHandler.setCancelled(true);
			}
		}
		catch (Exception e) {
			// Errors are reported here, not rethrown, so callers only see the cancel result.
			SBException.showError(e);
		}
		return boolExportCancelled;
	}

	/**
	 * Writes the lines to the file.
	 * @param outputFile File
	 * @param create boolean passed to the FileWriter as its append flag
	 * @param tmpList List
	 */
	void WriteToCsvFile(File outputFile, boolean create, List<String> tmpList) {
		try {
			// The second FileWriter argument is the append flag: false truncates an existing file,
			// true appends (on a file that does not yet exist it simply creates it). The
			// PrintWriter autoflushes on each println.
			PrintWriter theFile = new PrintWriter (new FileWriter(outputFile, create), true);
			for (String listItem : tmpList ){
				theFile.println(listItem);
			}
			theFile.close();
			rbnYES.setVisible(false);
			rbnNO.setVisible(false);
		}
		catch (IOException ioException) {
			SBException.showError(ioException);
		}
	}

	/**
	 * Validate the inputs for export
	 * @throws NumberFormatException
	 */
	private void validateBeforeExport(){
		// A blank field skips the format check, but the range check further down still parses it.
		// Integer.parseInt then throws NumberFormatException, which reaches the caller's catch.
		if ( (! txfFmDate.getText().equals("")) || (txfFmDate.getText().equals("00000000" )) ) {
			int RetCode = Validation.isValidDate(txfFmDate);
			if (RetCode != 0) // invalid date
				throw new InvalidParameterException("Invalid Date - should be in format YYYYMMDD");
		}

		if ( (! txfFromDate.getText().equals("") ) || (txfFromDate.getText().equals("00000000" )) ) {
			int RetCode = Validation.isValidDate(txfFromDate);
			if (RetCode != 0) // invalid date
				throw new InvalidParameterException("Invalid Date - should be in format YYYYMMDD");
		}

		if ( (! txfToDate.getText().equals("") ) || (txfToDate.getText().equals("00000000" )) ) {
			int RetCode = Validation.isValidDate(txfToDate);
			if (RetCode != 0) // invalid date
				throw new InvalidParameterException("Invalid Date - should be in format YYYYMMDD");
		}

		String date = txfFmDate.getText();
		String staDate = txfStmtAvailFm.getText();
		String frmDate = txfToDate.getText();
		String toDate = txfFromDate.getText();

		DatesInd = "N";
		if ( this.strLabel.equals("Specific statement date") ) {
			// DatesInd is "Y" when either range field is filled, which switches the check from the
			// single date to the range.
			if ( frmDate.equals("") && toDate.equals("") )
				{
					DatesInd = "N";
				}
				else
				{
					DatesInd = "Y";
				}
			}

			// The history window is enforced only for a specific statement date search; every
			// other label skips it.
			if ( this.strLabel.equals("Specific statement date") ) {

				if ( DatesInd.equals("N") ) {

				// The date must be at or after the statement-available date and strictly before
				// the mainframe system date. Example: with staDate 20200101, 20191231 <= 20200100
				// and is rejected, while 20200101 passes. Dates are compared as yyyymmdd integers.
				if ((Integer.parseInt (date) <=  (Integer.parseInt (staDate) - 1)) || (Integer.parseInt (date) >= (Integer.parseInt (strMainFrameSysDate)))) {

						throw new InvalidParameterException("Only 1560 days history information available"); // the date is not valid

					}

			}
			else  // else both dates have values
			{

				// In this branch frmDate holds the To field and toDate the From field; both are
				// checked against the same window.
				if ((Integer.parseInt (toDate) <=  (Integer.parseInt (staDate) - 1)) || (Integer.parseInt (toDate) >= (Integer.parseInt (strMainFrameSysDate))) || (Integer.parseInt (frmDate) <=  (Integer.parseInt (staDate) - 1)) || (Integer.parseInt (frmDate) >= (Integer.parseInt (strMainFrameSysDate))) ) {

						throw new InvalidParameterException("Only 1560 days history information available"); // the dates are not valid
				} // endif

			} // end else both dates have values
		} // end for specific date

	}

	/**
	 * Export a statement
	 *
	 */
	private void performCurrentExport(){
		String strExport = "N";
		int recCount;
		dateFormat = getDateFormat();
		recCount = 0;
		File exportFile = null;
		File exportHeaderFile = null;
		File exportDataFile = null;

		try {
			// -1 means the format dialog was closed without data; nothing is exported and no file
			// is asked for.
			if (dateFormat == -1) {
				// Cancel selected in DateFormat Dialog.
				return;
			}
			File[] outputFiles = null;

			switch(dateFormat) {
			// Format 4 needs two destinations, header first and data second. The order of
			// outputFiles is relied on by getExport.
			case 4:{
				// SAP export selected
				// get the file details
				outputFiles = new File[2];
				exportHeaderFile = Filer.saveFile("Select destination file for export(SAP HeaderFile):", "AUSZUG.TXT", true);
				if(exportHeaderFile == null) {
					// A null from the file browser aborts the whole export through the catch
					// below.
					throw new InvalidParameterException("Export file not valid.");
				}
				outputFiles[0] = exportHeaderFile;

				exportDataFile = Filer.saveFile("Select destination file for export(SAP DataFile):", "UMSATZ.TXT", true);
				if(exportDataFile == null) {
					throw new InvalidParameterException("Export file not valid.");
				}
				outputFiles[1] = exportDataFile;

				break;
			}
			case 5:{
				// Swift export selected
				// get the file details
				outputFiles = new File[1];
				exportFile = Filer.saveFile("Select destination file for export:", "SWIFT_STATEMENT.TXT", true);
				if(exportFile == null) {
					throw new InvalidParameterException("Export file not valid.");
				}
				outputFiles[0] = exportFile;
				break;
			}
			default:{
				outputFiles = new File[1];
				// get the file details
				exportFile = Filer.saveFile("Select destination file for export:", "STATEMENT.TXT", true);
				if(exportFile == null) {
					throw new InvalidParameterException("Export file not valid.");
				}
				outputFiles[0] = exportFile;
			}
			}
			// Validation runs only after the files are chosen, so an invalid date is reported
			// after the save dialogs.
			validateBeforeExport();

			recCount = 0;
			// These counters are reset so a new export does not carry state from a previous one.
			saveStatementNo = "000";
			iTotalPages = 0;

			// Format 5 goes through the StatementExporter using the current search criteria; all
			// other formats use getExport.
			if (dateFormat == 5) { //SWIFT
				StatementExporter se = new StatementExporterImpl(BebSession.getSBOrbClient());
				Session.showStatusMsg("Exporting swift ...");
				se.writeStatementDataToFile(getSelectedCriteria(), outputFiles, cancelHandler );
				MessageBox.information(this,"Exported sucessfully");
			}
			else {
				getExport(outputFiles);
			}
		}
		catch(Exception xcp) {
			SBException.showError(xcp.getMessage());
		}finally {
			// Always cleared, whether the export succeeded, was cancelled or failed.
			Session.showStatusMsg("");
		}
	}


/**
 * Return the dataformate selected from a dialog
 *
 * @return integer value of the format
 */
private int getDateFormat(){
	int dateFormat_;
	// Stays -1 unless the dialog reports data, which callers treat as cancel.
	dateFormat_ = -1; // Default cancel if the dialog not returning data.

	JFrame frame = Session.getMainFrame();
	DlgDateFormat formartDlg = null;

	// The dialog flags differ per search type: a specific day search passes true for the last
	// flag, statement searches false, and the other cases false for both of the last two.
	if (rbnSpecificDay.isSelected()) {
		formartDlg = new DlgDateFormat(frame, "Export Date Format", true, false, true, true);
		formartDlg.setVisible(true);

		if ( formartDlg.isDataAvailable()) {
			dateFormat_ = formartDlg.getDateFormat();
		} // endif
	} // end for specific date
	else if (rbnPrevStmt.isSelected() || rbnSpecificStmt.isSelected()) {
		formartDlg = new DlgDateFormat(frame, "Export Date Format", true, false, true, false);
		formartDlg.setVisible(true);

		if ( formartDlg.isDataAvailable()) {
			dateFormat_ = formartDlg.getDateFormat();
		} // endif
	} // endif
	else {
		formartDlg = new DlgDateFormat(frame, "Export Date Format", true, false, false, false);
		formartDlg.setVisible(true);

		if ( formartDlg.isDataAvailable()) {
			dateFormat_ = formartDlg.getDateFormat();
		} // endif
	} // end
	return dateFormat_;
}



	/**
	 * The export button details screen click event.
	 * Prompts for the export path and calls the getExport() method.
	 * @param ae ActionEvent
	 */
	void btnEXPORTinSD_actionPerformed(ActionEvent ae) {

		File outputfile = null;
		File[] outputFiles;
		// The page indicator is saved and written back at the end so the export does not change
		// what the detail screen shows.
		String strPageOf = this.txfPageOf.getText();

		dateFormat = getDateFormat();
		if (dateFormat != -1) {

			try {

				// A failure here leaves outputfile null, so no export is attempted.
				outputfile = Filer.saveFile("Select destination file for export:", "STATEMENT.TXT", true);
			}
			catch (Exception e) {
				SBException.showError(e.getMessage());
			}
			if (outputfile != null) {
				outputFiles = new File[1];
				outputFiles[0] = outputfile;
				getExport(outputFiles);
			}

			// Set whenever a format was chosen, even if the file browser was cancelled.
			exportFromDetail = true;
		}
		txfPageOf.setText(strPageOf);
	}

	/**
	 * Enable/disable the details, export and print buttons if a statement number is entered.
	 * @param e DocumentEvent
	 */
	void txfStmtNo_textValueChanged(DocumentEvent e) {
		if (txfStmtNo.getText().equals("")) {
			btnStmntDetails.setEnabled(false);
			btnMultExp.setEnabled(false);
			btnPrint.setEnabled(false);
		}
		else {
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}
	}

	/**
	 * Enable/disable the details, export and print buttons if a date is entered.
	 * If the date is cleared on a specific day search, enable the "To Date" and "From Date" fields.
	 * @param e DocumentEvent
	 */
	void txfFmDate_textValueChanged(DocumentEvent e) {
		if (txfFmDate.getText().equals("")) {
			btnStmntDetails.setEnabled(false);
			btnMultExp.setEnabled(false);
			btnPrint.setEnabled(false);
			if (rbnSpecificDay.isSelected()) {
				txfFromDate.setEnabled(true);
				txfToDate.setEnabled(true);
			}
		}
		else {
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}
	}

	/**
	 * Enable/disable the details, export and print buttons if "To Date" is entered.
	 * If "To Date" is cleared and "From Date" is blank on a specific day search, enable the single date field.
	 * @param e DocumentEvent
	 */
	void txfToDate_textValueChanged(DocumentEvent e) {
		String ToDate = txfToDate.getText();
		String FmDate = txfFromDate.getText();

		if (ToDate.equals("")) {
			btnStmntDetails.setEnabled(false);
			btnMultExp.setEnabled(false);
			btnPrint.setEnabled(false);
			// The single date is re-enabled only if the other range end is also blank.
			if ((this.rbnSpecificDay.isSelected()) && FmDate.equals("")) {
				txfFmDate.setEnabled(true);
			}
		}
		else {
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}
	}

	/**
	 * Enable/disable the details, export and print buttons if "From Date" is entered.
	 * If "From Date" is cleared and "To Date" is blank on a specific day search, enable the single date field.
	 * @param e DocumentEvent
	 */
	void txfFromDate_textValueChanged(DocumentEvent e) {
		String FmDate = txfFromDate.getText();
		String ToDate = txfToDate.getText();

		if (FmDate.equals("")) {
			btnStmntDetails.setEnabled(false);
			btnMultExp.setEnabled(false);
			btnPrint.setEnabled(false);
			if ((this.rbnSpecificDay.isSelected()) && ToDate.equals("")) {
				txfFmDate.setEnabled(true);
			}
		}
		else {
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}

	}

	/**
	 * Set the status bar when the user clicks on the field.
	 * If "From Date" is clicked "To Date" and "From Date" fields are cleared.
	 * @param e FocusEvent
	 */
	void txfFmDate_focusGained(FocusEvent e) {
		// The single date and the from/to range are mutually exclusive; entering one clears the
		// other.
		txfFromDate.setText("");
		txfToDate.setText("");
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user filed exits.
	 * If "From Date" is cleared then enable the "To Date" and "From Date" fields.
	 * @param e FocusEvent
	 */
	void txfFmDate_focusLost(FocusEvent e) {
		// Clearing the single date on a specific day search reopens the range fields.
		if (txfFmDate.getText().equals("") && rbnSpecificDay.isSelected()) {
			txfFromDate.setEnabled(true);
			txfFromDate.setText("");
			txfToDate.setEnabled(true);
			txfToDate.setText("");
		}
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user enters the field.
	 * @param e MouseEvent
	 */
	void txfFmDate_mouseEntered(MouseEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exits the field.
	 * @param e MouseEvent
	 */
	void txfFmDate_mouseExited(MouseEvent e) {
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user clicks on the "To Date" field.
	 * Clear the single date field.
	 * @param e FocusEvent
	 */
	void txfToDate_focusGained(FocusEvent e) {
		// Entering either range field clears the single date, keeping the two search modes apart.
		txfFmDate.setText("");
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exist the field.
	 * @param e FocusEvent
	 */
	void txfToDate_focusLost(FocusEvent e) {
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user enters the field.
	 * @param e MouseEvent
	 */
	void txfToDate_mouseEntered(MouseEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exits the field.
	 * @param e MouseEvent
	 */
	void txfToDate_mouseExited(MouseEvent e) {
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user clicks on the field.
	 * Clear the single date field.
	 * @param e FocusEvent
	 */
	void txfFromDate_focusGained(FocusEvent e) {
		txfFmDate.setText("");
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exits the field.
	 * If "To Date" is also empty, then enable and clear the single date field.
	 * @param e FocusEvent
	 */
	void txfFromDate_focusLost(FocusEvent e) {
		String FmDate = txfFromDate.getText();
		String ToDate = txfToDate.getText();

		// The single date field is reopened only when both range ends are blank.
		if (FmDate.equals("") && ToDate.equals("")) {
			txfFmDate.setEnabled(true);
			txfFmDate.setText("");
		}
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user enters the field.
	 * @param e MouseEvent
	 */
	void txfFromDate_mouseEntered(MouseEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exits the field.
	 * @param e MouseEvent
	 */
	void txfFromDate_mouseExited(MouseEvent e) {
		Session.showStatusMsg("");
	}
	/*
	 * Utility method to remove empty lines from a DataSet.
	 */
	private void removeEmptyLines(DataSet dataset){
		try {
			int lastRow = 0;
			// An empty DataSet is left untouched.
			if (dataset.getRowCount() != 0){
				// deleteRow moves the cursor to the following row, so next() is called only when a
				// row is kept. Otherwise every row after an empty one would be skipped.
				while (!dataset.atLast()){
					if (dataset.getString("DetailFirstLine").trim().equals("")){
						dataset.deleteRow();
					}
					else{
						dataset.next();
					}
				}
				// The loop stops on the last row without testing it, so that row is checked here.
				if(dataset.atLast()){
					if (dataset.getString("DetailFirstLine").trim().equals("")){
						dataset.deleteRow();
					}
				}
			}
		}
		catch (DataSetException dse) {
			SBException.showError(dse);
			dse.printStackTrace();
		}
	}

	private static String getLogTimeStamp(){
		// The trailing tab separates the timestamp from the log text that follows.
		return new Date().toString()+"\t";
	}

	/**
	 * Each control is null-guarded so the status line can be built even when a control is missing.
	 * Values are tab-separated label/value pairs.
	 */
	private String getLogVariablesStatus(){
		return
		"\tStatus\t" +
		"chbSelected\t"+((chbSelected == null)?"null":chbSelected.isSelected())+ "\t" +
		"rbnYES\t"+((rbnYES == null)?"null":rbnYES.isSelected())+ "\t" +
		"rbnNO\t"+((rbnNO == null)?"null":rbnNO.isSelected())+ "\t" +
		"rbnPrevStmt\t"+((rbnPrevStmt == null)?"null":rbnPrevStmt.isSelected())+ "\t" +
		"rbnSpecificDay\t"+((rbnSpecificDay == null)?"null":rbnSpecificDay.isSelected())+ "\t" +
		"rbnSpecificStmt\t"+((rbnSpecificStmt == null)?"null":rbnSpecificStmt.isSelected())+ "\t" +
		"rbnProvisional\t"+((rbnProvisional == null)?"null":rbnProvisional.isSelected())+ "\t" +
		"chbListAllAccnt\t"+((chbListAllAccnt == null)?"null":chbListAllAccnt.isSelected())+ "\t" +
		"btnSEARCHinStmnt\t"+((btnSEARCHinStmnt == null)?"null":btnSEARCHinStmnt.isSelected())+ "\t" +
		"btnMultExp\t"+((btnMultExp == null)?"null":btnMultExp.isEnabled())+ "\t" +
		"btnPrint\t"+((btnPrint == null)?"null":btnPrint.isEnabled())+ "\t" +
		"btnStmntDetails\t"+((btnStmntDetails == null)?"null":btnStmntDetails.isEnabled())+ "\t" +
		"btnHELP\t"+((btnHELP == null)?"null":btnHELP.isEnabled())+ "\t" +
		"btnNEXTAccntInSD\t"+((btnNEXTAccntInSD == null)?"null":btnNEXTAccntInSD.isEnabled())+ "\t" +
		"btnNEXTStmntInSD\t"+((btnNEXTStmntInSD == null)?"null":btnNEXTStmntInSD.isEnabled())+ "\t" +
		"btnPREVStmntInSD\t"+((btnPREVStmntInSD == null)?"null":btnPREVStmntInSD.isEnabled())+ "\t" +
		"btnNEXTPageInSD\t"+((btnNEXTPageInSD == null)?"null":btnNEXTPageInSD.isEnabled())+ "\t" +
		"btnPREVPageInSD\t"+((btnPREVPageInSD == null)?"null":btnPREVPageInSD.isEnabled())+ "\t" +
		"btnAccountList\t"+((btnAccountList == null)?"null":btnAccountList.isEnabled())+ "\t" +
		"txfFmDate\t"+((txfFmDate == null)?"null":txfFmDate.getText())+ "\t" +
		"txfFromDate\t"+((txfFromDate == null)?"null":txfFromDate.getText())+ "\t" +
		"txfToDate\t"+((txfToDate == null)?"null":txfToDate.getText())+ "\t" +
		"txfStmtNo\t"+((txfStmtNo == null)?"null":txfStmtNo.getText())+ "\t" +
		"strLabel\t"+strLabel;
	}

    private CancelHandler cancelHandler = new CancelHandler();

    private String DatesInd = "";
    private int iTotalPages = 0;
    private String saveStatementNo = "000";


    private SBRadioButton chbSelected = new SBRadioButton();
    boolean exportFromDetail = false;
    boolean beenAtStartWriting = false;
    /**
     * Starts with room for 1000 records and grows by 100. StartWritingCsv empties it at the start
     * of every write.
     */
    Vector vExpRec = new Vector(1000, 100);
    SBLabel lblQuestion = new SBLabel();

    SBRadioButton rbnYES = new SBRadioButton();
    SBRadioButton rbnNO = new SBRadioButton();
    /**
     * Selecting this hidden button clears the YES/NO pair, since buttons in a group cannot all be
     * deselected directly.
     */
    SBRadioButton rbnDUMMY = new SBRadioButton();

    String strLabel = "Provisional";
    SBFieldControl txfStmtAvailFm = new SBFieldControl();
    SBRadioButton rbnPrevStmt = new SBRadioButton();
    SBRadioButton rbnSpecificDay = new SBRadioButton();
    SBRadioButton rbnSpecificStmt = new SBRadioButton();
    SBRadioButton rbnProvisional = new SBRadioButton();
    SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
    SBEasyDatePicker txfFromDate = new SBEasyDatePicker(); // from
    SBEasyDatePicker txfToDate = new SBEasyDatePicker(); // to
    VerifyCurrencyField txfStmtNo = new VerifyCurrencyField();
    SBCheckBox chbListAllAccnt = new SBCheckBox();
    SBButton btnSEARCHinStmnt = new SBButton();
    SBButton btnMultExp = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnStmntDetails = new SBButton();
    SBButton btnHELP = new SBButton();
    SBButton btnNEXTAccntInSD = new SBButton();
    SBButton btnNEXTStmntInSD = new SBButton();
    SBButton btnPREVStmntInSD = new SBButton();
    SBButton btnNEXTPageInSD = new SBButton();
    SBButton btnPREVPageInSD = new SBButton();
    SBButton btnAccountList = new SBButton();
    /**
     * Compared as a yyyymmdd integer in validateBeforeExport, so it must be set before an export
     * is validated.
     */
    String strMainFrameSysDate;

    SBFieldControl txfPageOf = new SBFieldControl();

}
