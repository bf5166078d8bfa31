/*
 * Drives the online CFC payments batch list. Each button handler reads the selected grid row's
 * batch number from the "Batch No" column, calls the batch modeller, and reports success or a
 * mainframe error through the view. Display opens a deal panel inside the shared flow, Audit runs
 * a summary or detailed audit control whose outcome can arrive through processResult, and Release
 * writes the dialog's results back through the modeller before reloading the grid. createColumns
 * fixes the column order, and the row setters rely on those positions in the vector given to
 * setDataTable.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JLabel;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_dialogs.ICMDlgAudit;
import za.co.quabero.icm_dialogs.ICMDlgBatchHeaderDetails;
import za.co.quabero.icm_dialogs.ICMDlgBatchValueRelease;
import za.co.quabero.icm_export.ICMExport;
import za.co.quabero.icm_fnds_trnsfr.batchFlow.ICMAuditBatchControl;
import za.co.quabero.icm_fnds_trnsfr.batchFlow.ICMDetailedAuditBatchControl;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.icm_offline_framework.UpdateableFlowable;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBHelp;

public class CFCDisplayBatchCntrlOL
	extends Controller
	implements
		CFCDisplayBatchViewerOL,
		ResultInfo,
		UpdateableFlowable
{
	protected CFCDisplayBatchModellerOL
		displayBatchModellerOL; // this class's model, strongly typed
	public CFCDisplayBatchViewOL displayBatchViewOL; // this class's view, strongly typed
	/**
	 * Owning flow: panel changes and cancel are delegated to it, and btnDisplay adds the deal
	 * panel to it.
	 */
	protected Flowable flow;
	/**
	 * Null until setUserDetails is called; btnDisplay passes it to every new deal model.
	 */
	protected UserDetailsModeller userDetails;
	/**
	 * Row vectors changed by setBatchStatus, setBatchErrorDesc and setTimeStamp; it starts empty
	 * and setDataTable replaces the reference.
	 */
	Vector data = new Vector();
	protected int requiredPerPage; // records per page chosen in the audit dialog
	// Constructor
	public CFCDisplayBatchCntrlOL(
		CFCDisplayBatchModellerOL displayBatchModellerOL,
		CFCDisplayBatchViewOL displayBatchViewOL,
		Flowable flow
		
		
	) {
		// The modeller is cast to Model for the base controller, so it must also be a Model
		// subclass or construction fails with ClassCastException.
		super((Model) displayBatchModellerOL, displayBatchViewOL);

		this.displayBatchModellerOL = displayBatchModellerOL;
		this.displayBatchViewOL = displayBatchViewOL;
		this.flow = flow;
	}

	public void setUserDetails(UserDetailsModeller userDetails) {
		this.userDetails = userDetails;
	}

	/**
	 * Shows the header dialog prefilled with the selected batch's number, value date and
	 * description, then loops until the user either submits a change that modifyBatchHeader
	 * accepts or closes the dialog unchanged.
	 */
	public void btnModify() {

		String batchNumber = new String();
		String batchStatusCode;

		// get the selected rows number
		int iRow = getSelectedRow();

		// get the batch number of the selected row
		JGridTableModelColumn tableModel =
			(JGridTableModelColumn) displayBatchViewOL.getTableModel();
		{
			// The selected row's "Batch No" cell becomes batchNumber; a null cell yields a null
			// batch number, which is still passed to the modeller.
			if (!tableModel.equals(null)) {
				Object dummyObject =
					(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Batch No"));
				batchNumber = (dummyObject != null) ? dummyObject.toString() : null;
			}
		}

		// fetch the batch description and value date
		batchStatusCode = displayBatchModellerOL.getBatchDesc(batchNumber);
		String batchValueDate = displayBatchModellerOL.getBatchValueDate(batchNumber);

		// display dialog to allow date change
		ICMDlgBatchHeaderDetails dlgModifyBatch =
			new ICMDlgBatchHeaderDetails(
				displayBatchViewOL.getParentFrame(),
				"CFC Batch Header Modify",
				true );

		dlgModifyBatch.setBatchNo(batchNumber);
		dlgModifyBatch.setValueDate(batchValueDate);
		dlgModifyBatch.setBatchDesc(batchStatusCode);


		// and loop until the user has finshed entering data or any exception occours
		boolean bReenterDetails = true;
		// A MainframeConnectionException keeps bReenterDetails true, so the error is shown and the
		// same dialog object is shown again.
		while (bReenterDetails) {
			dlgModifyBatch.show();

			if (dlgModifyBatch.dataChanged()) {
				// set new data and try to commit change ...
				String valueDate = dlgModifyBatch.getValueDate();
				String description = dlgModifyBatch.getDesc();
				try {
					// update batch
					displayBatchModellerOL.modifyBatchHeader(
						batchNumber,
                        description,
                        valueDate);

					bReenterDetails = false;
					displayBatchViewOL.displayMessageBox("Batch modified successfully");

				} catch (MainframeConnectionException E) {
					displayBatchViewOL.displayException(E.getMessage());
				}
			} else {
				// user changed his mind, don't go round again
				bReenterDetails = false;
			}
		}
	}

	/**
	 * Builds a new deal view, model and controller for the selected batch, passing this controller
	 * to the deal controller, and switches the flow to the deal panel.
	 */
	public void btnDisplay() {
		// determine the information to display
		String batchNumber = new String();

		// get the selected rows number
		int iRow = getSelectedRow();

		// get the batch number of the selected row
		JGridTableModelColumn tableModel =
			(JGridTableModelColumn) displayBatchViewOL.getTableModel();
		{
			if (!tableModel.equals(null)) {
				Object dummyObject =
					(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Batch No"));
				batchNumber = (dummyObject != null) ? dummyObject.toString() : null;
			}
		}

		CFCDisplayDealViewOL dealView = new CFCDisplayDealViewOL(displayBatchViewOL.getUserDetails());

		// The deal view's buttons are enabled from the grid's hidden "Status Code" cell, not from
		// the modeller's status.
		String batchStatus = (String)tableModel.getValueAt(iRow, tableModel.findColumn("Status Code"));
		dealView.enableAllButtonsForStatus(batchStatus);

		// show deal selection dialog box
		CFCDisplayDealModelOL dealModel = new CFCDisplayDealModelOL((UserDetailsModeller)userDetails);
		CFCDisplayDealCntrlOL dealCntrl = new CFCDisplayDealCntrlOL(dealModel, dealView, this);

		try {
			// init loads the batch first; if it throws, the panel is never added or shown, and the
			// error is reported instead.
			dealCntrl.init(batchNumber);
			flow.addPanel(dealView);
			// The panel is shown under its class name, the same form of key flowCancel uses to
			// return to the batch list.
			flow.showPanel(dealView.getClass().getName());
		} catch (MainframeConnectionException e) {
			displayBatchViewOL.displayException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			displayBatchViewOL.displayException(e.getMessage());
		}
	}

	/**
	 * Builds the report heading from the selected row's status, asks the user for summary or
	 * detailed format and records per page, then runs the matching audit control with this
	 * controller passed along.
	 */
	public void btnAudit() {
		String status = new String();
		String batchNumber = new String();
		String timeStamp = new String();
		String auditType = new String();
		String heading = new String();

		// determine if the user wants a summary or detailed report

		// get the batch number and status of the selected row
		int iRow = getSelectedRow();
		JGridTableModelColumn tableModel =
			(JGridTableModelColumn) displayBatchViewOL.getTableModel();
		{
			if (!tableModel.equals(null)) {
				Object dummyObject =
					(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Batch No"));
				batchNumber = (dummyObject != null) ? dummyObject.toString() : null;
				// Status comes from the grid's "Status Code" cell here, while the detailed path
				// below takes the status from the modeller.
				status = (String)tableModel.getValueAt(iRow, tableModel.findColumn("Status Code"));
			}
		}

		// Worked cases: "C4" gives "CFC PAYMENTS BATCH FINAL AUDIT REPORT", "CF" gives FINAL AUDIT
		// REPRINT, "VA" or "VC" give INTERIM AUDIT REPORT, and any other status gives INTERIM
		// AUDIT REPRINT.
		if (status.equals("C4") || status.equals("CF"))
			auditType = "FINAL";
		else
			auditType = "INTERIM";

		if (status.equals("VA") || status.equals("VC") || status.equals("C4"))
			heading = "REPORT";
		else
			heading = "REPRINT";


		String headerInfo = "CFC PAYMENTS BATCH "+ auditType +" AUDIT "+ heading;

		Object dummyObject =
			(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Number of Deals"));
		// The deal count is parsed from the cell's text, so a null or non-numeric "Number of
		// Deals" cell throws before the dialog opens, outside the try below.
		int numDeals = new Integer(dummyObject.toString()).intValue();

		ICMDlgAudit dlgDetails =
			new ICMDlgAudit(displayBatchViewOL.getParentFrame(), "Print Format", true, numDeals);
		dlgDetails.setHeading(" ");
		dlgDetails.show();

		// Read even when the report is cancelled; only the summary path passes it on.
		requiredPerPage = dlgDetails.getRequiredPerPage();

		try {
			if (!dlgDetails.cancelReport()) {
				// The detailed path gives the control the batch's timestamp and status from the
				// modeller, while the summary path fetches the audit rows with auditBatch and
				// hands them over.
				if (dlgDetails.isDetailedSelected()) {
				    // detailed audit
					new ICMDetailedAuditBatchControl(
					        displayBatchViewOL.getParentFrame(),
							batchNumber,
							displayBatchModellerOL.getTimestamp(batchNumber),
							displayBatchModellerOL.getBatchStatus(batchNumber),
							ICMAuditBatchControl.CFCDeal,
							this).execute(headerInfo);
				} else {
				    // audit the batch
		            Vector data = displayBatchModellerOL.auditBatch(batchNumber);
		            
					// required per page already set in the audit dialog
		            new ICMAuditBatchControl(data, this, ICMAuditBatchControl.CFCDeal,
		                    requiredPerPage).execute(headerInfo);		            
				}
			}
		} catch (MainframeConnectionException e) {
			displayBatchViewOL.displayException(e.getMessage());
		} catch (DistributedException e) {
			displayBatchViewOL.displayException(((DistributedException) e).reason);
		}
	}

	public void btnExport() {
		String batchNumber = new String();
		String upload = new String();

		// get the batch number of the selected row
		int iRow = getSelectedRow();
		JGridTableModelColumn tableModel =
			(JGridTableModelColumn) displayBatchViewOL.getTableModel();
		{
			if (!tableModel.equals(null)) {
				Object dummyObject =
					(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Batch No"));
				batchNumber = (dummyObject != null) ? dummyObject.toString() : null;
				upload = (String) tableModel.getValueAt(iRow, tableModel.findColumn("Status Code"));
			}
		}
		String timeStamp = displayBatchModellerOL.getTimestamp(batchNumber);

		new ICMExport();
		ICMExport.exportCFCBatchPayments(batchNumber, timeStamp);
	}

	/**
	 * Decides the audit outcome from result: Boolean true, or any Integer other than 1, counts as
	 * success; Boolean false, Integer 1, null or any other type leaves failed true and shows
	 * "Batch Audit cancelled".
	 */
	public void processResult(Object source, Object result) {
		boolean failed = true;
		String batchNumber = new String();
		// get the selected rows number
		int iRow = getSelectedRow();

		// get the batch number of the selected row
		JGridTableModelColumn tableModel =
			(JGridTableModelColumn) displayBatchViewOL.getTableModel();
		{
			if (!tableModel.equals(null)) {
				// The batch updated is whichever row is selected when this runs, read afresh from
				// the grid.
				Object dummyObject =
					(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Batch No"));
				batchNumber = (dummyObject != null) ? dummyObject.toString() : null;
			}
		}

		// determine if the audit updates the status or not

		try {
			if (result instanceof Boolean)
				failed = !(Boolean) result;
			else if (result instanceof Integer)
				failed = (Integer) result == 1 ? true : false;

			if (!failed) {
				// update the status to audited
				displayBatchModellerOL.auditUpdateStatus(batchNumber);
				displayBatchViewOL.displayMessageBox("Batch audited successfully");
			} else
				displayBatchViewOL.displayMessageBox("Batch Audit cancelled");

		} catch (MainframeConnectionException e) {
			displayBatchViewOL.displayException(e.getMessage());
		}
	}

	// Based on the status of the selected row
	// These functions/buttons enabled
	public void selectionChanged() {
		// An empty array means no row is selected and disables the buttons; otherwise the statuses
		// of all selected rows decide which buttons are enabled.
		String[] status;

		// get the status of the row in focus
		status = getRowInFocusStatus();

		// based on the status enabled the valid buttons
		if (status.length == 0)
			displayBatchViewOL.disableButtonsOnNoData();
		else
			displayBatchViewOL.enableAllButtonsForStatus(status);
	}

	/**
	 * Returns one status per selected row, in the order getSelectedRows gives, and an empty array
	 * when nothing is selected.
	 */
	protected String[] getRowInFocusStatus() {
		String statusCode;

		// get the selected rows number
		int[] iRow = displayBatchViewOL.getDisplayGrid().getSelectedRows();
		String[] dataOut = new String[iRow.length];

		if (iRow.length > 0) {
			for (int i = 0; i < iRow.length; i++) {

				// get the status type from the selected row
				JGridTableModelColumn tableModel =
					(JGridTableModelColumn) displayBatchViewOL.getTableModel();
				{
					Object dummyObject =
						(Object) tableModel.getValueAt(iRow[i], tableModel.findColumn("Batch No"));
					String batchNumber = (dummyObject != null) ? dummyObject.toString() : null;

					// The status comes from the modeller's getBatchStatus for the row's batch
					// number, not from the grid's "Status Code" cell.
					statusCode = displayBatchModellerOL.getBatchStatus(batchNumber);
					dataOut[i] = statusCode;
				}
			}
		}
		return dataOut;
	}

	/**
	 * Sends the selected batch to verifyBatch and reports the outcome; this method does not reload
	 * the grid.
	 */
	public void btnVerify() {
		String batchNumber = new String();
		// get the batch number of the selected row
		int iRow = getSelectedRow();

		JGridTableModelColumn tableModel =
			(JGridTableModelColumn) displayBatchViewOL.getTableModel();
		{
			if (!tableModel.equals(null)) {
				Object dummyObject =
					(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Batch No"));
				batchNumber = (dummyObject != null) ? dummyObject.toString() : null;
			}
		}

		try {
			displayBatchModellerOL.verifyBatch(batchNumber);
			displayBatchViewOL.displayMessageBox("Batch verified successfully");
		} catch (MainframeConnectionException e) {
			displayBatchViewOL.displayException(e.getMessage());
		}
	}

	/**
	 * Deletes only after the user confirms; declining does nothing, and a mainframe error is shown
	 * in place of the success message.
	 */
	public void btnDelete() {
		String batchNumber = new String();
		// get the data for the first column of this row
		int iRow = getSelectedRow();

		// get data from this row
		JGridTableModelColumn tableModel =
			(JGridTableModelColumn) displayBatchViewOL.getTableModel();
		{
			if (!tableModel.equals(null)) {
				Object dummyObject =
					(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Batch No"));
				batchNumber = (dummyObject != null) ? dummyObject.toString() : null;
			}
		}

		// show a message box to confirm the action
		boolean bProceed =
			displayBatchViewOL.displayMessageBoxConfirmYN(
				"Are you sure you want to delete Batch " + batchNumber + "?");

		if (bProceed) {
			int nonAuthorised = 0;

			// attempt to delete the batch
			try {
				displayBatchModellerOL.deleteBatch(batchNumber);

				displayBatchViewOL.displayMessageBox("Batch " + batchNumber + " deleted successfully");

			} catch (MainframeConnectionException e) {
				displayBatchViewOL.displayException(e.getMessage());
			}
        }
	}

	/**
	 * Sends the selected batch to authChangeBatch and reports success or the mainframe error; the
	 * grid is not reloaded here.
	 */
	public void btnAuthChange() {
		String batchNumber = new String();

		// get the batch number of the selected row
		int iRow = getSelectedRow();

		JGridTableModelColumn tableModel =
			(JGridTableModelColumn) displayBatchViewOL.getTableModel();
		{
			if (!tableModel.equals(null)) {
				Object dummyObject =
					(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Batch No"));
				batchNumber = (dummyObject != null) ? dummyObject.toString() : null;
			}
		}

		try {
			displayBatchModellerOL.authChangeBatch(batchNumber);
			displayBatchViewOL.displayMessageBox("Authorise change completed successfully");
		} catch (MainframeConnectionException MCEE) {
			displayBatchViewOL.displayException(MCEE.getMessage());
		}
	}

	/**
	 * Reloads the grid from refreshBatches with a freshly built column set; if refreshBatches
	 * throws, setTableValues is skipped and the message is shown.
	 */
	public void dataChanged() {
		Vector dummyVector;

		try {
			dummyVector = displayBatchModellerOL.refreshBatches();

			// load the data onto the table
			displayBatchViewOL.setTableValues(dummyVector, createColumns());

		} catch (Exception E) {
			displayBatchViewOL.displayException(E.getMessage());
		}
	}

	public ColumnInfo[] getColumns() {
		// set up the model
		return createColumns();
	}

	/**
	 * Defines eleven columns in a fixed order and builds a new array on each call. Handlers find
	 * cells by the names "Batch No", "Status Code" and "Number of Deals", and the row setters
	 * write positions 5, 6, 7 and 8. Renaming or reordering these entries breaks both.
	 */
	protected ColumnInfo[] createColumns() {

		// define the number of columns to display and the underlying data types
		ColumnInfo[] columnModel = new ColumnInfo[11];

		columnModel[0] = new ColumnInfo("Batch No", 9, BigDecimal.class, true, JLabel.LEFT);
		columnModel[1] =
			new ColumnInfo("Batch Description", 23, String.class, true, JLabel.LEFT);
		columnModel[2] = new ColumnInfo("Capture Date", 10, String.class, true, JLabel.LEFT);
		columnModel[3] = new ColumnInfo("Value Date", 10, String.class, true, JLabel.LEFT);
		columnModel[4] =
			new ColumnInfo("Number of Deals", 15, BigDecimal.class, true, JLabel.RIGHT);
		columnModel[5] = new ColumnInfo("Status", 18, String.class, true, JLabel.LEFT);
		columnModel[6] =
			new ColumnInfo("Batch Error Description", 23, String.class, true, JLabel.LEFT);
		columnModel[7] = new ColumnInfo("Status Code", 5, String.class, false, JLabel.LEFT);
		columnModel[8] = new ColumnInfo("Timestamp", 15, String.class, false, JLabel.LEFT);
		columnModel[9] = new ColumnInfo("BatchAmount", 15, BigDecimal.class, true, JLabel.LEFT);
		columnModel[10] = new ColumnInfo("ReleasedSoFar", 5, String.class, false, JLabel.LEFT);
		return columnModel;
	}
	public void btnCancel() {
		// Cancels the owning flow directly, without the reload that this class's own flowCancel
		// performs.
		flow.flowCancel();
	}

	// Update flowable interface functions
	public void showPanel(String panelName) {
		flow.showPanel(panelName);
	}

	public void addPanel(SBPanel theView) {
		flow.addPanel(theView);
	}

	public void flowOK() {
		flow.flowOK();
	}

	/**
	 * Reloads the batch list and returns the flow to this view.
	 */
	public void flowCancel() {
		Vector dummyVector = null;

		// reload the table with the view's controller
		try {
			// If refreshBatches fails, the error is shown, dummyVector stays null, and
			// setTableValues below still receives that null.
			dummyVector = displayBatchModellerOL.refreshBatches();
		} catch (MainframeConnectionException e) {
			displayBatchViewOL.displayException(e.getMessage());
		} catch (Exception e) {
			displayBatchViewOL.displayException(e.getMessage());
		}

		ColumnInfo[] columnModel = createColumns();
		displayBatchViewOL.setTableValues(dummyVector, columnModel);
		
		flow.showPanel(displayBatchViewOL.getClass().getName());
	}

	/**
	 * Opens the help page for this batch status screen.
	 */
	public void btnHelp() {
        // Display help
        SBHelp.openHelpURL("cfc_payments_status.html", "icmhelp");
        }

	/**
	 * Fills the release dialog with the batch's amount, timestamp, released-so-far figure, status
	 * description and value date from the modeller, plus the declaration text. Exceptions from
	 * these calls are not caught here.
	 */
	public void btnRelease() {
		// release the selected batch
		String batchNumber = new String();

		// get the selected rows number
		int iRow = getSelectedRow();
		JGridTableModelColumn tableModel =
			(JGridTableModelColumn) displayBatchViewOL.getTableModel();
		{
			if (!tableModel.equals(null)) {
				Object dummyObject =
					(Object) tableModel.getValueAt(iRow, tableModel.findColumn("Batch No"));
				batchNumber = (dummyObject != null) ? dummyObject.toString() : null;

			}
		}

		//Get info
		String BatchAmount = displayBatchModellerOL.getBatchAmount(batchNumber);
		String BatchNo = batchNumber;
		String BatchTS = displayBatchModellerOL.getTimestamp(batchNumber);
		String ReleasedSoFar = displayBatchModellerOL.getReleasedSoFar(batchNumber);
		String BatchDesc = displayBatchModellerOL.getBatchStatusDesc(batchNumber);
		String BatchValueDate = displayBatchModellerOL.getBatchValueDate(batchNumber);

		String Declaration = "Confirmation of Declaration";

		// New dialog
		ICMDlgBatchValueRelease dlgRelease =
			new ICMDlgBatchValueRelease(
				displayBatchViewOL.getParentFrame(),
				"Release",
				true,
				Declaration,
				"I/We declare that:\n\n- the information furnished is in all respects complete, true and correct;\n- the currency applied for, will only be used for the specific purpose stated herein;\n- the documentation presented, if any, in support of this transaction is in all respects authentic;\n- I have been informed of the limit applicable to the transaction and confirm that this limit will not be exceeded as a result of the conclusion of this transaction; and\n- I consent to this information being provided to the South African Revenue Service and/or the Financial Intelligence Centre.\n",
				0);

		dlgRelease.doInfo(BatchNo, ReleasedSoFar, BatchDesc, BatchValueDate, BatchAmount, BatchTS);

		// When the dialog reports data, its status, release figure, USD amount and timestamp are
		// written through the modeller before dataChanged reloads the grid; otherwise nothing
		// changes.
		if (dlgRelease.isDataAvailable()) {
			// update batch
			// Status, Release, Release Timestamp
			displayBatchModellerOL.setBatchStatus(batchNumber, dlgRelease.getStatus());
			displayBatchModellerOL.setReleasedSoFar(batchNumber, dlgRelease.getRelease());
			displayBatchModellerOL.setUSDamt(batchNumber, dlgRelease.getUSDamt());
			displayBatchModellerOL.setTimeStamp(batchNumber, dlgRelease.getTimeStamp());

			// reload the table with the view's controller
			dataChanged();

			displayBatchViewOL.displayMessageBox("Batch released successfully");
		}
	}

	/**
	 * The grid's selected row; every single-row handler reads its batch number from this row.
	 */
	protected int getSelectedRow() {
		return this.displayBatchViewOL.getDisplayGrid().getSelectedRow();
	}

	/**
	 * Returns this controller itself.
	 */
	public Object getBatchClass() {
		return this;
	}

	public void setDataTable(Vector data) {
		// Keeps the caller's vector reference, so the row setters below change the caller's data
		// in place.
		this.data = data;
	}

	/**
	 * Replaces the selected row's status code at position 7 and its description at position 5,
	 * with the description looked up through SBConstantsAccess. Each remove-then-insert pair at
	 * one index leaves the vector's size and other positions unchanged. A row outside the data
	 * vector shows an error, and any other exception is ignored.
	 */
	public void setBatchStatus(String statusCode) {
		try {
			String statusDescription = new SBConstantsAccess().getStatusDescription(statusCode);
			// The row index comes from the view's getSelectedRowIndex, not from getSelectedRow,
			// and indexes the data vector rather than the grid model.
			int row = (int) this.displayBatchViewOL.getSelectedRowIndex();
			Vector rowData = (Vector) this.data.elementAt(row);

			rowData.removeElementAt(7);
			rowData.insertElementAt(statusCode, 7);
			rowData.removeElementAt(5);
			rowData.insertElementAt(statusDescription, 5);

			// Reinserts the same row vector at its own index, so the order and size of data are
			// unchanged.
			this.data.removeElementAt(row);
			this.data.insertElementAt(rowData, row);
		} catch (ArrayIndexOutOfBoundsException e) {
			displayBatchViewOL.displayException("Batch status could not be updated for the selected row");
		} catch (Exception e) {
		}

	}

	/**
	 * Replaces position 6, the "Batch Error Description" column, in the selected row; an
	 * out-of-range row or any other exception is ignored without a message.
	 */
	public void setBatchErrorDesc(String batchErrorDesc) {
		try {
			int row = (int) this.displayBatchViewOL.getSelectedRowIndex();
			Vector rowData = (Vector) this.data.elementAt(row);

			rowData.removeElementAt(6);
			rowData.insertElementAt(batchErrorDesc, 6);

			this.data.removeElementAt(row);
			this.data.insertElementAt(rowData, row);
		} catch (ArrayIndexOutOfBoundsException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Replaces the timestamp at row position 8 of the selected row; a missing row is reported to
	 * the user.
	 */
	public void setTimeStamp(String timestamp) {
		try {
			int row = (int) this.displayBatchViewOL.getSelectedRowIndex();
			Vector rowData = (Vector) this.data.elementAt(row);

			rowData.removeElementAt(8);
			rowData.insertElementAt(timestamp, 8);

			this.data.removeElementAt(row);
			this.data.insertElementAt(rowData, row);
		} catch (ArrayIndexOutOfBoundsException e) {
			displayBatchViewOL.displayException("Timestamp could not be updated for the selected row");
		} catch (Exception e) {
		}
	}
}
