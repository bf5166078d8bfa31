/*
 * Drives the grid of deals for one batch and the actions on the selected deal. init loads the
 * batch's rows through the modeller and fills the grid with a 19-column layout. The Display and
 * Modify buttons each open a payment panel in the enclosing flow, Swift Confirmation opens a
 * dialog, and Delete removes the deal on the mainframe and then updates the parent batch
 * controller's row. The class also acts as the flow for the payment controllers it creates: their
 * cancel returns here through flowCancel, and addPanel, showPanel and flowOK pass through to the
 * enclosing flow. The modeller must also be a Model and a CFCPaymentModellerOL, because the code
 * casts it to both.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_dialogs.ICMSwiftConfirmationDialog;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.icm_offline_framework.UpdateableFlowable;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class CFCDisplayDealCntrlOL extends Controller implements CFCDisplayDealViewerOL, UpdateableFlowable {

    /**
     * Used through two casts, to Model in the constructor and to CFCPaymentModellerOL when a
     * payment panel is opened.
     */
    protected CFCDisplayDealModellerOL displayModellerOL;
    protected CFCDisplayDealViewOL displayViewOL;
    protected Flowable flow;
    /**
     * Holds the same object as flow; btnDelete casts it to CFCDisplayBatchCntrlOL, so deleting
     * works only when the enclosing flow is that batch controller.
     */
    protected UpdateableFlowable batchClass;

    public CFCDisplayDealCntrlOL(CFCDisplayDealModellerOL displayModellerOL, CFCDisplayDealViewOL displayViewOL, UpdateableFlowable flow) {
        // The modeller is cast to Model for the superclass, so passing one that is not a Model
        // fails with a ClassCastException right here.
        super((Model) displayModellerOL, displayViewOL);
        this.displayModellerOL = displayModellerOL;
        this.displayViewOL = displayViewOL;
        this.flow = flow;
        batchClass = flow;

    }

    /**
     * Errors from reloading or filling the grid are shown to the user instead of thrown, so
     * flowCancel can call this without handling exceptions.
     */
    public void dataChanged() {
        //Calls refresh function within the modeller to refresh the grid.
        try {
            displayViewOL.setTableValues(displayModellerOL.refreshDeals(), createColumns());
        } catch (Exception e) {
            displayViewOL.displayException(e.getMessage());
        }
    }

    /**
     * Unlike dataChanged, mainframe errors are thrown on to the caller; getColumns gives the same
     * layout that dataChanged uses.
     */
    public void init(String batchNo) throws MainframeConnectionException, Exception {
        displayViewOL.setTableValues(displayModellerOL.getCFCDeals(batchNo), getColumns());
    }

    /**
     * Child payment controllers receive this object as their flow, so their cancel lands here and
     * brings the deal grid back into view.
     */
    public void flowCancel() {
        // Refresh the grid if required and show this panel again
        if (displayModellerOL.getRefreshDeals()) {
            dataChanged();
        }
        // The panel is chosen by the view's class name, the same key the button handlers use to
        // show the panels they add.
        flow.showPanel(displayViewOL.getClass().getName());
    }

    public void flowOK() {
        flow.flowOK();
    }

    public void addPanel(SBPanel pnl) {
        flow.addPanel(pnl);
    }

    public void showPanel(String panelName) {
        flow.showPanel(panelName);
    }

    public void btnCancel() {
        // Calls the flow to do a Cancel action
        flow.flowCancel();
    }

    /**
     * With no selected row (index -1) nothing happens; otherwise the deal is fetched and shown in
     * a read-only payment panel.
     */
    public void btnDisplay() {
        // Retrieve the Deal Number to access relevant deal panel
        String dealNo = new String();
        int selectedRow = displayViewOL.getDisplayGrid().getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        JGridTableModelColumn model = (JGridTableModelColumn) displayViewOL.getTableModel();

        if (!model.equals(null)) {
            // The deal number is found by column title, so it depends on the "Deal No" header in
            // createColumns staying the same. This read is reached only when a row is selected.
            Object dataDeal = model.getValueAt(selectedRow, model.findColumn("Deal No"));
            dealNo = dataDeal != null ? dataDeal.toString() : (java.lang.String) null;
        }

        try {
            // Retrieve the selected Deal
            CFCPaymentModellerOL modeller = (CFCPaymentModellerOL) displayModellerOL;
            CFCPaymentDisplayViewOL displayDealView = new CFCPaymentDisplayViewOL(modeller.getDeal(dealNo));
            CFCPaymentCntrlOL displayDealCntrl = new CFCPaymentCntrlOL(modeller, displayDealView, this);
            // The panel is added before the controller is initialised and shown, and the
            // controller gets this object as its flow so that cancelling returns to the deal grid.
            flow.addPanel(displayDealView);
            displayDealCntrl.init();
            flow.showPanel(displayDealView.getClass().getName());
        } catch (MainframeConnectionException e) {
            displayViewOL.displayException(e.getMessage());
        } catch (Exception e) {
            // Only unexpected errors print a stack trace; mainframe errors are just shown.
            e.printStackTrace();
            displayViewOL.displayException(e.getMessage());
        }

    }

    public void btnSwiftConfirmation() {
        // Retrieve the Deal Number to access Swift confirmation panel
        String dealNo = new String();
        int selectedRow = displayViewOL.getDisplayGrid().getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        JGridTableModelColumn model = (JGridTableModelColumn) displayViewOL.getTableModel();

        if (!model.equals(null)) {
            Object dataDeal = model.getValueAt(selectedRow, model.findColumn("Deal No"));
            dealNo = dataDeal != null ? dataDeal.toString() : (java.lang.String) null;
        }

        // A deal number cell that is empty reaches the dialog as null.
        new ICMSwiftConfirmationDialog(new JFrame(), "CFC", dealNo);
        return;
    }

    public void btnDelete() {
        // Retrieve the Deal Number to access relevant deal panel
        String dealNo = new String();
        int selectedRow = displayViewOL.getDisplayGrid().getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        JGridTableModelColumn model = (JGridTableModelColumn) displayViewOL.getTableModel();

        if (!model.equals(null)) {
            Object dataDeal = model.getValueAt(selectedRow, model.findColumn("Deal No"));
            dealNo = dataDeal != null ? dataDeal.toString() : (java.lang.String) null;
        }

        //Start Delete - Get Deal and remove off the data vector - then re-display
        if (displayViewOL.displayMessageBoxConfirmYN("Are you sure you want to delete deal " + dealNo + "?"))
        {
            int delete = 0;
            try {
                //Get the selected index (row) from the deal grid
                int selRowIndex = displayViewOL.getSelectedRowIndex();
                // Throws ObjectNotFoundException when the deal number is not in the modeller's
                // index for the loaded batch.
                Vector result = displayModellerOL.deleteDeal(dealNo);
                // Get the Batch deals vector and the selected row for the batch deal grid
                CFCDisplayBatchCntrlOL cfcBatchClass = (CFCDisplayBatchCntrlOL) this.getBatchClass();
                Vector data = cfcBatchClass.data;
                int selRowBatIndex = cfcBatchClass.displayBatchViewOL.getSelectedRowIndex();
                // Get the vector containing the selected batch row data
                Vector batchHeaderVector = (Vector) data.elementAt(selRowBatIndex);
                String batchNo = ((java.math.BigDecimal) batchHeaderVector.elementAt(0)).toString();

                // Put the data returned from deletion on the Mainframe into the required structures
                String resultStatus = (String) result.elementAt(0);
                String deletedDealsCount = (String) result.elementAt(1);
                String numDeals = (String) result.elementAt(2);
                String batchStatus = (String) result.elementAt(3);
                String errBatchDesc = (String) result.elementAt(4);
                String timeStamp = (String) result.elementAt(5);

                //If Deal was Deleted
                if (resultStatus.trim().equals("Deals Deleted")) {
                    // update the number of deals and update set the selected index (row)
                    int siz = Integer.valueOf(batchHeaderVector.elementAt(4).toString()).intValue();
                    int i = Integer.valueOf(deletedDealsCount).intValue();
                    int j = siz - i;
                    batchHeaderVector.removeElementAt(4);
                    batchHeaderVector.insertElementAt("" + j, 4);
                    // The updated row is taken out and put back at the same index, so the parent's
                    // row order stays the same.
                    data.removeElementAt(selRowBatIndex);
                    data.insertElementAt(batchHeaderVector, selRowBatIndex);
                    cfcBatchClass.setBatchErrorDesc(errBatchDesc);
                    cfcBatchClass.setBatchStatus(batchStatus);
                    cfcBatchClass.setTimeStamp(timeStamp);
                    //set the selected row index
                    displayViewOL.setSelectedRowIndex(selRowIndex - 1);
                    displayViewOL.displayMessageBox("Deal " + dealNo + " deleted successfully");
                } else // Deleted the Header and last deal
                if (resultStatus.trim().equals("Deleted Batch Header")) {
                    data.removeElementAt(selRowBatIndex);
                    displayViewOL.displayMessageBox("Deal deleted successfully. Empty batch " + batchNo + " deleted");
                    flow.flowCancel();
                }
            } catch (ObjectNotFoundException exe) {
                displayViewOL.displayException(exe.getMessage());
            } catch (MainframeConnectionException exe) {
                displayViewOL.displayException(exe.getMessage());
            }
        }
    }

    /**
     * Works like btnDisplay, but it also copies the grid's Timestamp cell onto the fetched deal
     * before the modify panel is initialised, so the change carries the timestamp that was shown.
     */
    public void btnModify() {
        // Retrieve the Deal Number to access modification panel
        String dealNo = new String();
        String timeStamp = new String();
        int selectedRow = displayViewOL.getDisplayGrid().getSelectedRow();
        if (selectedRow < 0) {
            return;
        }
        JGridTableModelColumn model = (JGridTableModelColumn) displayViewOL.getTableModel();

        if (!model.equals(null)) {
            Object dataDeal = model.getValueAt(selectedRow, model.findColumn("Deal No"));
            dealNo = dataDeal != null ? dataDeal.toString() : (java.lang.String) null;
            dataDeal = model.getValueAt(selectedRow, model.findColumn("Timestamp"));
            timeStamp = dataDeal != null ? dataDeal.toString() : (java.lang.String) null;
        }

        try {
            // Retrieve the selected Deal
            CFCPaymentModellerOL modeller = (CFCPaymentModellerOL) displayModellerOL;
            CFCPaymentModifyViewOL displayDealView = new CFCPaymentModifyViewOL(modeller.getDeal(dealNo));
            displayDealView.deal.setTimeStamp(timeStamp);
            CFCPaymentCntrlOL displayDealCntrl = new CFCPaymentCntrlOL(modeller, displayDealView, this);
            flow.addPanel(displayDealView);
            displayDealCntrl.init();
            flow.showPanel(displayDealView.getClass().getName());
        } catch (MainframeConnectionException e) {
            displayViewOL.displayException(e.getMessage());
        } catch (Exception e) {
            displayViewOL.displayException(e.getMessage());
        }

    }

    public void btnHelp() {
        SBHelp.openHelpURL("cfc_payments_status.html", "icmhelp");
    }

    /**
     * There are 19 columns, the same count the modeller asks the mainframe for per row. Their
     * order follows the row vectors: position 1 (Deal No) is the modeller's index key, and
     * positions 15 (Batch No) and 16 (Timestamp) are what deleteDeal passes on to the mainframe.
     */
    protected ColumnInfo[] createColumns() {
        // Create the columns and set their properties
        ColumnInfo dataList[] = new ColumnInfo[19];
        dataList[0] = new ColumnInfo("Value Date", 10, java.lang.String.class, false, 2);
        dataList[1] = new ColumnInfo("Deal No", 10, java.lang.String.class, true, 2);
        dataList[2] = new ColumnInfo("Statement Reference", 25, java.lang.String.class, true, 2);
        dataList[3] = new ColumnInfo("Status Code", 15, java.lang.String.class, false, 2);
        dataList[4] = new ColumnInfo("Status", 18, java.lang.String.class, true, 2);
        dataList[5] = new ColumnInfo("Error Description", 18, java.lang.String.class, true, 2);
        dataList[6] = new ColumnInfo("Branch", 6, java.lang.String.class, true, 2);
        dataList[7] = new ColumnInfo("CFC Account", 15, java.lang.String.class, true, 2);
        dataList[8] = new ColumnInfo("Finance Currency", 5, java.lang.String.class, true, 4);
        dataList[9] = new ColumnInfo("Finance Amount", 10, java.math.BigDecimal.class, true, 4);
        dataList[10] = new ColumnInfo("Beneficiary Name", 15, java.lang.String.class, true, 2);
        dataList[11] = new ColumnInfo("Beneficiary Acc No", 5, java.lang.String.class, true, 2);
        dataList[12] = new ColumnInfo("Payee Currency", 15, java.lang.String.class, true, 4);
        dataList[13] = new ColumnInfo("Payee Amount", 15, java.math.BigDecimal.class, true, 4);
        dataList[14] = new ColumnInfo("Release", 10, java.lang.String.class, false, 4);
        dataList[15] = new ColumnInfo("Batch No", 10, java.math.BigDecimal.class, false, 2);
        dataList[16] = new ColumnInfo("Timestamp", 0, java.lang.String.class, false, 4);
        dataList[17] = new ColumnInfo("Batch Description", 0, java.lang.String.class, false, 2);
        dataList[18] = new ColumnInfo("Transaction Reference Number", 0, java.lang.String.class, true, 2);

        return dataList;
    }

    /**
     * Called by init; dataChanged calls createColumns directly, and both give the same layout.
     */
    protected ColumnInfo[] getColumns() {
        return createColumns();
    }

    /**
     * Returns the flow given to the constructor, typed as Object, so callers must cast it.
     */
    public Object getBatchClass() {
        return batchClass;
    }

}
