/*
 * Drives the deposit-display screen and its audit printout. OKButtonPressed sends the transaction
 * to the model as a display request. A successful reply removes the row from the calling status
 * view's grid and returns the owner to the deposit status display, while an error reply is only
 * shown. printButtonPressed builds an audit report for the transaction and opens it in a print
 * form. changeStatus, selectAll and updateButtons do nothing here.
 */
package za.co.quabero.dtfm_transactions.controllers;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_reports.DTFMAuditReport;
import za.co.quabero.dtfm_transactions.models.TranDisplayModeller;
import za.co.quabero.dtfm_transactions.views.DepDisplayView;
import za.co.quabero.dtfm_transactions.views.TranDisplayViewCntrl;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class DepDisplayCntrl extends Controller implements TranDisplayViewCntrl,AuditController {
    protected TranDisplayModeller model;
    protected DepDisplayView view;
    SBData dataRecords;
    JGridTableModelColumn tableModel;

    public DepDisplayCntrl(TranDisplayModeller m, DepDisplayView v) {
        super ((Model) m, v);
        model = m;
        view = v;
    }

    public void dataChanged() {
        try {
            dataRecords = model.getData();
            if (dataRecords.hasError()) {
                SBException.showError(dataRecords.getError());
            } else {
                view.getCallingView().removeFromGrid();
                view.getOwner().displayDepositStatus();
            }

        } catch (Exception e) {
            System.err.println( e.getMessage());
            view.displayMessage("Display could not be completed: " + e.getMessage());
        }
    }

    public void selectAll() {
    }
    /**
     * Each row whose column 6 text equals strValue is selected when refresh is true and unselected
     * otherwise; rows that don't match are left as they are, and several matching rows are all
     * handled.
     */
    public void updateGrid(String strValue, boolean refresh){
        JSBDisplayGridColumn objGrid = view.getDisplayGrid();
        int iRowCount = objGrid.getRowCount();

        for(int x = 0; x < iRowCount; x++){
            String str = (String)objGrid.getValueAt( x, 6 );
            if (str.equals(strValue)){
                if (refresh){
                    view.selectRow( x);
                }else {
                    view.unSelectRow( x);
                }
            }
        }
    }

    public void updateButtons(String strValue, boolean refresh){

    }
    public void OKButtonPressed(DTFMTransaction tran) {
        model.callDisplayMess(tran);

    }

    public void printButtonPressed(SBPanel owner,DTFMTransaction tran) {
        // The report is keyed by the transaction's timestamp, customer number and general
        // reference and uses a fixed heading, whereas the status screen picks Final or Interim
        // wording from the status code.
        DTFMAuditReport audit_report = new DTFMAuditReport(owner,this, "Treasury Deposits Transaction Report", "Deposits", tran.getTimestamp(), tran.getCustomerNo(),tran.getGenRef());
        JPanel[] reports = {audit_report};
        printForm printer_form = new printForm(audit_report, reports, true, 0);
        printer_form.setVisible( true);
    }
    public void changeStatus(String strStatusCode){
    }
    public void helpButtonPressed(){
         SBHelp.openHelpURL("tre_depdis.html","dtfm_help");
    }

}
