/*
 * Drives a grid of ZAR payment batches. Numbered task codes from actionPerform run actions that
 * read cells of the selected row, call the batch modeller, and then patch that row's vector in the
 * shared data list before rebuilding the table. The data rows must be supplied through
 * setDataTable and must line up one-for-one with the grid rows, because every refresh indexes data
 * by the view's selected row. Row vectors are positional: 1 description, 3 value date, 5 status
 * description, 6 error text, 7 status code and 8 time stamp. Audit runs hand this controller to
 * the audit controls as the ResultInfo callback, so processResult is where an audit's status
 * update happens. The Flowable methods forward to the enclosing flow, which lets child panels such
 * as the deal list navigate through this controller.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.ColumnNotFoundException;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_dialogs.ICMDlgAudit;
import za.co.quabero.icm_dialogs.ICMDlgBatchHeaderDetails;
import za.co.quabero.icm_dialogs.ICMDlgBatchValueRelease;
import za.co.quabero.icm_export.ICMExport;
import za.co.quabero.icm_fnds_trnsfr.batchFlow.ICMAuditBatchControl;
import za.co.quabero.icm_fnds_trnsfr.batchFlow.ICMDetailedAuditBatchControl;
import za.co.quabero.icm_fnds_trnsfr.zar_import.ZARPaymentDisplayer;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.icm_offline_framework.UpdateableFlowable;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBConstantsAccess;

/**
 * Acts as the controller for the batch grid, as the parent flowable for the deal-list panel it
 * opens, and as the ResultInfo callback for audit controls.
 */
public class ZARBatchCntrl extends Controller implements ZARPaymentDisplayer, UpdateableFlowable, ResultInfo {

    ZARBatchModeller batchModeller;
    public ZARBatchView batchView;
    Flowable flow;
    TableModel tableModel;
    /**
     * Holds one Vector per grid row, in grid order; starts empty and is replaced by setDataTable.
     */
    Vector data = new Vector();
    /**
     * Holds the per-page count read back from the audit dialog and passed to the summary audit
     * control.
     */
    protected int requiredPerPage;
    /**
     * Set by auditBatch for reprint types; processResult reads it and clears it so a reprint never
     * changes batch status.
     */
    protected boolean auditReprint;

    public ZARBatchCntrl(ZARBatchModeller batchModel, ZARBatchView datagridView, Flowable flow) {

        super((Model) batchModel, datagridView);

        this.batchModeller = batchModel;
        this.batchView = datagridView;
        this.flow = flow;
    }

    public void dataChanged() {}

    /**
     * Handlers return 0 when handled, and deleteBatch and displayBatch return 2 on failure; any
     * code without a case, such as 10 or 18, returns 1.
     */
    public int actionPerform(int taskType) {

        switch (taskType) {

            case 0:
                return searchGrid();
            case 1:
                return modifyDate();
            case 2:
                return deleteBatch();
            case 3:
                return displayBatch();
            case 4:
                return authChange();
            case 5:
                return auditBatch();
            case 6:
                return verifyBatch();
            case 7:
                return releaseBatch();
            case 8:
                return backFlow();
            case 9:
                return helpFlow();
            case 19:
                return exportBatch();
        }
        return 1;
    }

    /**
     * Picks the audit title from the type code in the "Batch Status" column: C4 or CF gives FINAL
     * and anything else INTERIM; VA, VC or C4 gives REPORT and anything else REPRINT. For example,
     * CF yields "ZAR PAYMENTS BATCH FINAL AUDIT REPRINT" and sets auditReprint, while C4 yields
     * "FINAL AUDIT REPORT".
     */
    int auditBatch() {

        JGridTableModelColumn tableModel = (JGridTableModelColumn) batchView.getTableModel();
        String batchNo = (String) tableModel.getValueAt(batchView.getSelectedRowIndex(), tableModel.findColumn("Batch No"));
        String timeStamp = (String) tableModel.getValueAt(batchView.getSelectedRowIndex(), tableModel.findColumn("Time Stamp"));
        String batchStatus = (String) tableModel.getValueAt(batchView.getSelectedRowIndex(), tableModel.findColumn("Status"));
        String batchType = (String) tableModel.getValueAt(batchView.getSelectedRowIndex(), tableModel.findColumn("Batch Status"));
        String batchCode, detailedAudit;
        if (batchType.equals("C4") || batchType.equals("CF")) {
            batchCode = "FINAL";
        } else {
            batchCode = "INTERIM";
        }
        if (batchType.equals("VA") || batchType.equals("VC") || batchType.equals("C4")) {
            detailedAudit = "REPORT";
            this.auditReprint = false;
        } else {
            detailedAudit = "REPRINT";
            this.auditReprint = true;
        }
        String title = "ZAR PAYMENTS" + " BATCH " + batchCode + " AUDIT " + detailedAudit;
        Object dealsPerPage = (Object) tableModel.getValueAt(batchView.getSelectedRowIndex(), tableModel.findColumn("Number of deals"));
        // The "Number of deals" cell is a BigDecimal and may carry decimals ("2.00").
        int dealCount = new BigDecimal(dealsPerPage.toString()).intValue();

        // intValue drops any fraction, so a cell of "12.00" seeds the dialog with 12;
        // requiredPerPage is read once show() returns, before the cancel check.
        ICMDlgAudit dlgAudit = new ICMDlgAudit(batchView.getParentFrame(), "Print Format", true, dealCount);
        dlgAudit.setHeading(" ");
        dlgAudit.show();
        this.requiredPerPage = dlgAudit.getRequiredPerPage();
        try {
            if (!dlgAudit.cancelReport()) {
                // The detailed control loads its own data from the batch number, time stamp and
                // type, while the summary path fetches rows through the modeller first; both pass
                // this controller so the result comes back through processResult.
                if (dlgAudit.isDetailedSelected()) {
                    new ICMDetailedAuditBatchControl(batchView.getParentFrame(), batchNo, timeStamp, batchType, ICMAuditBatchControl.ZARDeal, this).execute(title);
                } else {
                    Vector batchData = batchModeller.auditBatch(batchNo, timeStamp);
                    new ICMAuditBatchControl((Vector) batchData, this, ICMAuditBatchControl.ZARDeal, requiredPerPage).execute(title);
                }
            }
        } catch (MainframeConnectionException mcex) {
            batchView.displayException(mcex.getMessage());
        } catch (DistributedException dex) {
            batchView.displayException(dex.reason);
        }
        return 0;
    }

    /**
     * Sends the selected batch's number and time stamp to the static export routine; nothing here
     * changes the grid or the data rows.
     */
    int exportBatch() {

        JGridTableModelColumn tableModel = (JGridTableModelColumn) batchView.getTableModel();
        String batchNo = (String) tableModel.getValueAt(batchView.getSelectedRowIndex(), tableModel.findColumn("Batch No"));
        String timeStamp = (String) tableModel.getValueAt(batchView.getSelectedRowIndex(), tableModel.findColumn("Time Stamp"));
        new ICMExport();
        ICMExport.exoprtZARBatchPayments(batchNo, timeStamp);

        return 0;
    }

    /**
     * The modeller's returned vector must hold status description, status code and time stamp in
     * that order, because refreshAfterStatusChange copies elements 0, 1 and 2 into row positions
     * 5, 7 and 8.
     */
    int authChange() {
        // Authorise Change
        int activeBatchIndex = (int) batchView.getSelectedRowIndex();
        JGridTableModelColumn tableModel = (JGridTableModelColumn) batchView.getTableModel();
        String batchNo = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Batch No"));
        String timeStamp = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Time Stamp"));
        String batchStatus = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Batch Status"));

        try {
            Vector statusVector = batchModeller.authChangeBatch(batchNo, timeStamp, batchStatus);
            refreshAfterStatusChange(activeBatchIndex, statusVector);
            batchView.displayMessage("Authorise Change completed successfully");
        } catch (MainframeConnectionException e) {
            batchView.displayException(e.getMessage());
        }
        return 0;
    }

    /**
     * Cancels the whole enclosing flow, unlike flowCancel, which only returns to this grid.
     */
    public int backFlow() {

        flow.flowCancel();
        return 0;
    }

    /**
     * Returns 0 when the user declines the confirmation as well as after a delete, and 2 if the
     * batch number column is missing or the modeller call fails.
     */
    public int deleteBatch() {

        String batchno = "";
        int activeBatchIndex = (int) batchView.getSelectedRowIndex();

        try {
            batchno = batchView.getColumnValue("Batch No");
        } catch (ColumnNotFoundException error) {
            error.printStackTrace();
            return 2;
        }

        String message = "Are you sure you want to delete batch " + batchno + " ?";

        boolean deleteBatch = batchView.displayConfirm(message);

        if (deleteBatch) {
            try {
                // Get the time stamp from the table model.
                JGridTableModelColumn tableModel = (JGridTableModelColumn) batchView.getTableModel();
                String timeStamp = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Time Stamp"));

                // The delete must run before the refresh, and the refresh before the selection
                // moves, because refreshAfterDeleteBatch removes the row at the current selected
                // index.
                batchModeller.deleteBatch(batchno, timeStamp);
                refreshAfterDeleteBatch(batchno, "Batch " + batchno + " deleted successfully");
                // Moves the selection to the row above; deleting the first row (index 0) sets the
                // index to -1.
                batchView.setSelectedRowIndex(activeBatchIndex - 1);
            } catch (MainframeConnectionException e) {
                batchView.displayException(e.getMessage());
                return 2;
            }
        }

        return 0;
    }

    /**
     * Opens the deal list for the selected batch in a new panel, with this controller as the deal
     * list's parent flowable, so back navigation there comes through flowCancel.
     */
    int displayBatch() {

        ZARDealListView dealGridView = new ZARDealListView();
        ZARDealListModeller dealListModel = new ZARDealListModel();
        ZARDealListCntrl dealGridCntrl = new ZARDealListCntrl(dealListModel, dealGridView, this);

        try {
            // A batch number cell that is not an integer throws NumberFormatException, which the
            // final catch turns into a return of 2.
            Integer batchNo = new Integer(batchView.getColumnValue("Batch No"));
            String valueDate = batchView.getColumnValue("Value Date");

            dealGridView.setBatchInfo(batchNo.toString(), valueDate);
            this.tableModel = dealListModel.getDeals(batchNo);
            dealGridView.setTableValues(tableModel);
            dealGridCntrl.setDataTable(dealListModel.getHeaderList());
            // The panel is registered with the flow before it is shown by its class name; showing
            // it first would look up a panel that has not been added.
            flow.addPanel(dealGridView);
            flow.showPanel(dealGridView.getClass().getName());
        } catch (MainframeConnectionException e) {
            batchView.displayException(e.getMessage());
            return 2;
        } catch (ColumnNotFoundException e) {
            e.printStackTrace();
            return 2;
        } catch (Exception n) {
            n.printStackTrace();
            return 2;
        }
        return 0;
    }

    int helpFlow() {
        return 0;
    }

    /**
     * Edits the batch header through a dialog shown in a loop: a successful save or an unchanged
     * dialog ends the loop, and a MainframeConnectionException shows the error and opens the
     * dialog again.
     */
    int modifyDate() {

        String batchNo = new String();
        String batchDesc = new String();
        String valueDate = new String();
        String timeStamp = new String();
        String status = new String();
        String statusDesc = new String();
        String batchStatusDesc = new String();
        String resultString = new String();

        int activeBatchIndex = (int) batchView.getSelectedRowIndex();

        // If a column lookup fails, the trace is printed and the fields not yet read stay empty
        // strings, which the dialog then shows.
        try {
            batchNo = batchView.getColumnValue("Batch No");
            batchDesc = batchView.getColumnValue("Batch Description");
            valueDate = batchView.getColumnValue("Value Date");
            JGridTableModelColumn tableModel = (JGridTableModelColumn) batchView.getTableModel();
            timeStamp = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Time Stamp"));
        } catch (ColumnNotFoundException error) {
            error.printStackTrace();
        }

        ICMDlgBatchHeaderDetails dlgHeaderDetails = new ICMDlgBatchHeaderDetails(batchView.getParentFrame(), "ZAR Batch Header Modify", true);

        dlgHeaderDetails.setBatchNo(batchNo);
        dlgHeaderDetails.setValueDate(valueDate);
        dlgHeaderDetails.setBatchDesc(batchDesc);

        boolean modifyBatch = true;

        while (modifyBatch) {
            dlgHeaderDetails.show();
            if (dlgHeaderDetails.dataChanged()) {
                valueDate = dlgHeaderDetails.getValueDate();
                batchDesc = dlgHeaderDetails.getDesc();

                try {
                    SBData sbdata = batchModeller.modifyBatchHeader(batchNo, batchDesc, valueDate, timeStamp);
                    modifyBatch = false;
                    batchView.displayMessage("Batch modified successfully");

                    // Refresh the Display
                    Enumeration sbdataEnum = sbdata.elements();
                    batchNo = (String) sbdataEnum.nextElement();
                    String valueDateString = valueDate;
                    status = (String) sbdataEnum.nextElement();
                    statusDesc = new SBConstantsAccess().getStatusDescription(status);
                    batchStatusDesc = (String) sbdataEnum.nextElement();
                    // Error Description
                    resultString = (String) sbdataEnum.nextElement();
                    timeStamp = (String) sbdataEnum.nextElement();

                    // Modify the internal Data vector, for refresh use.
                    Vector changeVector = (Vector) data.elementAt(activeBatchIndex);
                    changeVector.removeElementAt(1); 	/* OLD Batch Description */
                    changeVector.insertElementAt(batchStatusDesc, 1); 	/* NEW Batch Description */
                    changeVector.removeElementAt(3);
                    changeVector.insertElementAt(valueDateString, 3);
                    changeVector.removeElementAt(5);
                    changeVector.insertElementAt(statusDesc, 5);
                    changeVector.removeElementAt(6);
                    changeVector.insertElementAt(resultString, 6);
                    changeVector.removeElementAt(7);
                    changeVector.insertElementAt(status, 7);
                    changeVector.removeElementAt(8);
                    changeVector.insertElementAt(timeStamp, 8);

                    // The row is put back at the same index so that data stays aligned with the
                    // grid order.
                    data.removeElementAt(activeBatchIndex);
                    data.insertElementAt(changeVector, activeBatchIndex);


                    // The whole table is rebuilt from data and the edited row is selected again,
                    // so later actions still target the same batch.
                    TableModel tablemodel = batchModeller.refreshBatches(data);
                    batchView.setTableValues(tablemodel);
                    batchView.setSelectedRowIndex(activeBatchIndex);
                    dataChanged();

                } catch (MainframeConnectionException e) {
                    batchView.displayException(e.getMessage());
                }

            } else {
                modifyBatch = false;
            }
        }
        return 0;
    }

    /**
     * Passes the selected row's amounts, status, value date and time stamp to the release dialog
     * with the declaration text; the row is updated only when the dialog reports data available,
     * and then it uses the status and time stamp the dialog returns.
     */
    int releaseBatch() {
        // Release Batch
        int activeBatchIndex = (int) batchView.getSelectedRowIndex();
        JGridTableModelColumn tableModel = (JGridTableModelColumn) batchView.getTableModel();

        String batchNo = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Batch No"));
        String timeStamp = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Time Stamp"));
        String status = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Status"));
        String totalAmount = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("USD Total Amount"));
        String releasedSoFar = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Released So Far"));
        String valueDate = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Value Date"));

        ICMDlgBatchValueRelease dlgReleaseBatch;

        String releaseDeclaration = "Exchange Control Declaration";
        String declarationText = "I/We declare that:\n\n"
                + "- the information furnished is in all respects complete, true and correct;\n"
                + "- the currency applied for, will only be used for the specific purpose stated herein;\n"
                + "- the documentation presented, if any, in support of this transaction is in all respects authentic;\n"
                + "- I have been informed of the limit applicable to the transaction and confirm that this limit will not be exceeded as a result of the conclusion of this transaction; and\n"
                + "- I consent to this information being provided to the South African Revenue Service and/or the Financial Intelligence Centre.\n";
        int releaseType = 2;
        dlgReleaseBatch = new ICMDlgBatchValueRelease(batchView.getParentFrame(), "Release", true, releaseDeclaration, declarationText, releaseType);

        dlgReleaseBatch.doInfo(batchNo, releasedSoFar, status, valueDate, totalAmount, timeStamp);

        if (dlgReleaseBatch.isDataAvailable()) {
            // Elements are added as description, code and time stamp to match the order
            // refreshAfterStatusChange reads.
            Vector statusVector = new Vector(3);
            status = dlgReleaseBatch.getStatus();
            String statusDesc = new SBConstantsAccess().getStatusDescription(status);
            timeStamp = dlgReleaseBatch.getTimeStamp();

            statusVector.addElement(statusDesc);
            statusVector.addElement(status);

            statusVector.addElement(timeStamp);
            refreshAfterStatusChange(activeBatchIndex, statusVector);
            batchView.displayMessage("Batch released successfully");
        }
        return 0;
    }

    int searchGrid() {
        return 0;
    }

    /**
     * Works like authChange but calls verifyBatch; on a connection failure the grid is left
     * unchanged and 0 is still returned.
     */
    int verifyBatch() {
        // Verify Batch
        int activeBatchIndex = (int) batchView.getSelectedRowIndex();
        JGridTableModelColumn tableModel = (JGridTableModelColumn) batchView.getTableModel();
        String batchNo = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Batch No"));
        String timeStamp = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Time Stamp"));
        String batchStatus = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Batch Status"));

        try {
            Vector statusVector = batchModeller.verifyBatch(batchNo, timeStamp, batchStatus);
            refreshAfterStatusChange(activeBatchIndex, statusVector);
            batchView.displayMessage("Batch verified successfully");
        } catch (MainframeConnectionException e) {
            batchView.displayException(e.getMessage());
        }
        return 0;
    }

    /* UpdateableFlowable interfaces */
    public void flowCancel() {

        // Called by child panels when they go back, so it shows this batch grid again, looked up
        // by the view's class name, instead of cancelling the outer flow.
        flow.showPanel(batchView.getClass().getName());
    }

    public void flowOK() {
        flow.flowOK();
    }

    public void addPanel(SBPanel panel) {
        flow.addPanel(panel);
    }

    public void showPanel(String panel) {
        flow.showPanel(panel);
    }

    /**
     * Replaces the row list by reference; the caller must supply rows in the same order as the
     * grid, or index-based updates will change the wrong batch.
     */
    public void setDataTable(Vector data) {
        this.data = data;
    }

    /**
     * Returns this controller so callers can reach the batch-level methods through the flowable
     * interface.
     */
    public Object getBatchClass() {
        return (Object) this;
    }

    /**
     * Removes the row at the view's current selection, so the caller must not move the selection
     * before calling; the message is shown before the table is rebuilt.
     */
    public void refreshAfterDeleteBatch(String batchNo, String message) throws MainframeConnectionException {
        batchView.displayMessage(message);
        int selectedBatch = batchView.getSelectedRowIndex();
        data.removeElementAt(selectedBatch);
        TableModel tableModel = batchModeller.refreshBatches(data);
        this.batchView.setTableValues(tableModel);
        dataChanged();
    }

    /**
     * param1 is not read. A Boolean true in param2 means proceed; an Integer means cancel only
     * when it equals 1, so 0 or 2 proceed; null or any other type counts as a cancel.
     */
    public void processResult(Object param1, Object param2) {
        // A reprint is not a new audit, so the flag is cleared and the status is left unchanged.
        if (this.auditReprint) {
            this.auditReprint = false;
            return;
        }
        try {
            boolean cancel = true;
            if (param2 instanceof Boolean) {
                cancel = !(Boolean) param2;
            } else if (param2 instanceof Integer) {
                cancel = (Integer) param2 == 1;
            }
            if (!cancel) {
                int activeBatchIndex = (int) batchView.getSelectedRowIndex();
                JGridTableModelColumn tableModel = (JGridTableModelColumn) batchView.getTableModel();
                String batchNo = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Batch No"));
                String timeStamp = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Time Stamp"));
                String batchStatus = (String) tableModel.getValueAt(activeBatchIndex, tableModel.findColumn("Batch Status"));

                // On success the modeller's vector of description, code and time stamp is applied
                // to the selected row, the same way verify and authorise-change results are.
                Vector statusVector = batchModeller.auditUpdateStatus(batchNo, timeStamp, batchStatus);
                refreshAfterStatusChange(activeBatchIndex, statusVector);
                this.batchView.displayMessage("Batch audited successfully");
            } else {
                this.batchView.displayMessage("Batch audit cancelled");
            }
        } catch (MainframeConnectionException ex) {
            this.batchView.displayException(ex.getMessage());
        }
    }

    /**
     * Writes statusvector elements 0, 1 and 2 into row positions 5, 7 and 8 by removing and then
     * inserting at each index. The data row is changed even if the rebuild below fails, in which
     * case only the error is shown.
     */
    public void refreshAfterStatusChange(int activeBatchIndex, Vector statusvector) {
        Vector existingVector = (Vector) data.elementAt(activeBatchIndex);
        existingVector.removeElementAt(5);
        existingVector.insertElementAt(statusvector.elementAt(0), 5);
        existingVector.removeElementAt(7);
        existingVector.insertElementAt(statusvector.elementAt(1), 7);
        existingVector.removeElementAt(8);
        existingVector.insertElementAt(statusvector.elementAt(2), 8);

        data.removeElementAt(activeBatchIndex);
        data.insertElementAt(existingVector, activeBatchIndex);
        try {
            TableModel tableModel = batchModeller.refreshBatches(data);
            this.batchView.setTableValues(tableModel);
            this.batchView.setSelectedRowIndex(activeBatchIndex);
            dataChanged();
        } catch (MainframeConnectionException e) {
            batchView.displayException(e.getMessage());
        }
    }

    /**
     * Reads position 8 of the selected row from data rather than from the table model, so it
     * reflects setTimeStamp even before any table rebuild.
     */
    public String getTimeStamp() {
        int activeBatchIndex = (int) batchView.getSelectedRowIndex();
        Vector existingVector = (Vector) data.elementAt(activeBatchIndex);

        return (String) existingVector.elementAt(8);
    }

    /**
     * Updates only data; the grid keeps the old time stamp until something rebuilds the table.
     */
    public void setTimeStamp(String timeStamp) {
        int activeBatchIndex = (int) batchView.getSelectedRowIndex();
        Vector existingVector = (Vector) data.elementAt(activeBatchIndex);

        existingVector.removeElementAt(8);
        existingVector.insertElementAt(timeStamp, 8);

        data.removeElementAt(activeBatchIndex);
        data.insertElementAt(existingVector, activeBatchIndex);
    }

    /**
     * Maps the status code to its description and stores the code at position 7 and the
     * description at position 5, then rebuilds the table and reselects the row.
     */
    public void setBatchStatus(String status) {
        SBConstantsAccess constants = new SBConstantsAccess();
        String statusDesc = constants.getStatusDescription(status);
        int activeBatchIndex = batchView.getSelectedRowIndex();
        Vector existingVector = (Vector) data.elementAt(activeBatchIndex);

        existingVector.removeElementAt(7);
        existingVector.insertElementAt(status, 7);
        existingVector.removeElementAt(5);
        existingVector.insertElementAt(statusDesc, 5);

        data.removeElementAt(activeBatchIndex);
        data.insertElementAt(existingVector, activeBatchIndex);

        try {
            TableModel tableModel = batchModeller.refreshBatches(data);
            batchView.setTableValues(tableModel);
            batchView.setSelectedRowIndex(activeBatchIndex);
            dataChanged();
        } catch (MainframeConnectionException e) {
            batchView.displayException(e.getMessage());
        }
    }

    /**
     * Replaces position 6 of the selected row with the error text and rebuilds the table; a
     * connection failure leaves data updated but the grid unchanged.
     */
    public void setBatchErrorDesc(String errorDescription) {
        int activeBatchIndex = (int) batchView.getSelectedRowIndex();
        Vector existingVector = (Vector) data.elementAt(activeBatchIndex);
        existingVector.removeElementAt(6);
        existingVector.insertElementAt(errorDescription, 6);

        data.removeElementAt(activeBatchIndex);
        data.insertElementAt(existingVector, activeBatchIndex);

        try {
            TableModel tableModel = batchModeller.refreshBatches(data);
            batchView.setTableValues(tableModel);
            batchView.setSelectedRowIndex(activeBatchIndex);
            dataChanged();
        } catch (MainframeConnectionException e) {
            batchView.displayException(e.getMessage());
        }

    }
}
