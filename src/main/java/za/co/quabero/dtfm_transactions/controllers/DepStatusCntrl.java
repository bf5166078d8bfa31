/*
 * Controls the deposit status list and opens each deposit action from it. The constructor asks the
 * model for the deposit ("D") transaction list at once, and dataChanged loads the resulting table
 * model into the view. That cached tableModel is later read or patched in place by the delete,
 * verify, authorise, release and changeStatus paths, so they need a load to have happened first.
 * Create, delete, display and modify each build a new view, model and controller for the customer
 * and hand the view to the DepContainer owner. Verify, authorise and release open dialogs, then
 * copy the resulting status back into the grid and re-evaluate the buttons.
 */
package za.co.quabero.dtfm_transactions.controllers;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_dialogs.AuthoriseDlg;
import za.co.quabero.dtfm_dialogs.ReleaseDlg;
import za.co.quabero.dtfm_dialogs.VerifyDlg;
import za.co.quabero.dtfm_reports.DTFMAuditReport;
import za.co.quabero.dtfm_transactions.models.TranCreateModel;
import za.co.quabero.dtfm_transactions.models.TranCreateModeller;
import za.co.quabero.dtfm_transactions.models.TranDeleteModel;
import za.co.quabero.dtfm_transactions.models.TranDeleteModeller;
import za.co.quabero.dtfm_transactions.models.TranDisplayModel;
import za.co.quabero.dtfm_transactions.models.TranDisplayModeller;
import za.co.quabero.dtfm_transactions.models.TranModifyModel;
import za.co.quabero.dtfm_transactions.models.TranModifyModeller;
import za.co.quabero.dtfm_transactions.models.TranStatusModeller;
import za.co.quabero.dtfm_transactions.views.DepContainer;
import za.co.quabero.dtfm_transactions.views.DepCreateView;
import za.co.quabero.dtfm_transactions.views.DepDeleteView;
import za.co.quabero.dtfm_transactions.views.DepDisplayView;
import za.co.quabero.dtfm_transactions.views.DepModifyView;
import za.co.quabero.dtfm_transactions.views.DepStatusView;
import za.co.quabero.dtfm_transactions.views.TranStatusView;
import za.co.quabero.dtfm_transactions.views.TranStatusViewCntrl;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBHelp;

public class DepStatusCntrl extends Controller implements TranStatusViewCntrl, AuditController {

    /**
     * tran and strStatusCode hold the transaction and status from the most recent button handler;
     * changeStatus relies on tran having been set by one of them.
     */
    public TranStatusModeller model;
    public DepStatusView view;
    SBData dataRecords;
    JGridTableModelColumn tableModel;
    DTFMTransaction tran;
    String strStatusCode;
    /**
     * Set by the create, delete, display and modify handlers from the panel they are given, cast
     * to DepContainer.
     */
    DepContainer owner;

    public DepStatusCntrl(TranStatusModeller m, DepStatusView v) {
        super ((Model) m, v);
        model = m;
        view = v;
        // Requested here so the list starts loading as soon as the controller exists; dataChanged
        // handles the reply.
        model.callTransMess("D");
    }

    public void dataChanged() {
        try {
            tableModel = model.getTableModel();
            // Kept in the tableModel field because later handlers update rows in this same model.
            view.setTableValues(tableModel);
            view.getOwner().displayDepositStatus(view);
        }catch(DataException dataX){
            MessageBox.error(Session.getMainFrame(),"No Data Available");
        } catch (Exception e) {
            System.err.println( e.getMessage());
        }
    }

    public void OKButtonPressed() {
        // Re-requests the full deposit list, so dataChanged reloads the grid.
        model.callTransMess("D");
    }

    public void createButtonPressed(SBPanel owner)  {

        this.owner = (DepContainer)owner;
        // The new screen takes its customer from this status view rather than from a selected
        // transaction.
        DepCreateView view = new DepCreateView( this.owner );
        view.setCustomerNo( this.view.getCustomerNo() );
        view.setCustomerName( this.view.getCustomerNo() );
        view.setHeading( "Treasury Deposits - Create" );

        TranCreateModeller create_model = new TranCreateModel();
        create_model.setCustomer( this.view.getCustomerNo() );
        // The controller is created for its wiring to model and view; the reference is not kept
        // here.
        new DepCreateCntrl( create_model, view );
        this.owner.displayDepositCreate(view);

    }

    public void deleteButtonPressed(SBPanel owner,TranStatusView calling_view)  {

        this.owner = (DepContainer)owner;
        DepDeleteView view = new DepDeleteView( this.owner , calling_view);
        // The delete screen is filled from the transaction selected in the calling view.
        tran = calling_view.getTransaction();

        view.setHeading( "Treasury Deposit - Delete" );
        view.setCustomerNo( calling_view.getCustomerNo() );
        view.setActionDate( tran.getActionDate() );

        view.sbsaPanelSetAccountNo( tran.getAccountNoFrom() );
        view.sbsaPanelSetSerialNo( tran.getSerialNo() );
        view.detailsPanelSetAmount( tran.getAmount() );
        view.sbsaPanelSetAccountName( tran.getAccountName() );
        view.detailsPanelSetStatus( tran.getStatusDesc() );
        view.detailsPanelSetReferenceNo( tran.getStatementRef() );
        view.sbsaPanelSetBranchNo( tran.getBranchNo() );
        view.sbsaPanelSetBranchName( tran.getBranchName() );
        view.sbsaPanelSetAccountType( tran.getAccountType() );
        view.treasPanelSetAccount( tran.getAccountNoTo() );
        view.setGenRef( tran.getGenRef() );
        view.setTimestamp( tran.getTimestamp() );

        TranDeleteModeller delete_model = new TranDeleteModel();
        delete_model.setCustomer( calling_view.getCustomerNo() );
        new DepDeleteCntrl( delete_model, view );
        this.owner.displayDisplayDelete(view);
        // Afterwards row 0 of the status grid is selected. Its "Status Code", read from
        // tableModel, decides which buttons are enabled, together with the selected transaction's
        // action date.
        this.view.selectRow(0);
        strStatusCode = (String)tableModel.getValueAtFromData(this.view.getGrid().getSelectedRow(),"Status Code" );
        this.view.enableAllButtonsForStatus(strStatusCode, tran.getActionDate());

    }

    public void displayButtonPressed(SBPanel owner,TranStatusView calling_view)  {

        this.owner = (DepContainer)owner;
        // The calling view is cast to DepStatusView, so any other TranStatusView type would throw
        // ClassCastException here.
        DepDisplayView view = new DepDisplayView( this.owner, (DepStatusView)calling_view );
        view.setHeading( "Treasury Deposit - Display" );

        TranDisplayModeller display_model = new TranDisplayModel();
        display_model.setCustomer( calling_view.getCustomerNo() );
        new DepDisplayCntrl( display_model, view );
        this.owner.displayDisplayDelete(view);

    }

    public void modifyButtonPressed(SBPanel owner,TranStatusView calling_view)  {

        this.owner = (DepContainer)owner;
        // Filled from the selected transaction like delete, but its controller later refreshes the
        // grid row instead of removing it.
        DepModifyView view = new DepModifyView( this.owner, (DepStatusView)calling_view );
        view.setCustomerNo( calling_view.getCustomerNo() );
        view.setCustomerName( calling_view.getCustomerNo() );
        tran = calling_view.getTransaction();

        view.setHeading( "Treasury Deposit - Modify" );
        view.setCustomerNo( calling_view.getCustomerNo() );
        view.setActionDate( tran.getActionDate() );

        view.sbsaPanelSetAccountNo( tran.getAccountNoFrom() );
        view.sbsaPanelSetSerialNo( tran.getSerialNo() );
        view.sbsaPanelSetAccountName( tran.getAccountName() );
        view.sbsaPanelSetBranchNo( tran.getBranchNo() );
        view.sbsaPanelSetBranchName( tran.getBranchName() );
        view.sbsaPanelSetAccountType( tran.getAccountType() );
        view.treasPanelSetAccount( tran.getAccountNoTo() );
        view.setGenRef( tran.getGenRef() );
        view.setTimestamp( tran.getTimestamp() );

        // Commas are stripped so the edit field gets a plain number, e.g. "12,500.00" becomes
        // "12500.00".
        view.detailsPanelSetAmount( removeCharacter( tran.getAmount(),"," ));
        view.detailsPanelSetReferenceNo( tran.getStatementRef() );
        view.detailsPanelSetStatus( tran.getStatusDesc() );

        TranModifyModeller modify_model = new TranModifyModel();
        modify_model.setCustomer( calling_view.getCustomerNo() );

        new DepModifyCntrl( modify_model, view );

        this.owner.displayDepositModify(view);

    }

    /**
     * The report is keyed by the selected transaction's timestamp, customer number and general
     * reference and is opened in a print form.
     */
    public void auditButtonPressed(SBPanel owner,TranStatusView calling_view)  {

        String strFinal;
        String strHeading;

        tran = calling_view.getTransaction();
        strStatusCode = tran.getStatusCode();
        // Heading example: "C4" gives "Treasury Deposits Final Audit Report", "CF" gives "...
        // Final Audit Reprint", "VA" or "VC" gives "... Interim Audit Report", and any other code
        // gives "... Interim Audit Reprint".
        if( strStatusCode.equals("C4") || strStatusCode.equals("CF") ){
            strFinal = "Final";
        }else{
            strFinal = "Interim";
        }

        if( strStatusCode.equals("VA")||strStatusCode.equals("VC")||strStatusCode.equals("C4")){
            strHeading = "Report";
        }else{
            strHeading = "Reprint";
        }

        strHeading = "Treasury Deposits "+strFinal+" Audit "+strHeading;
        DTFMAuditReport audit_report = new
                DTFMAuditReport(owner,this,strHeading,
                    "Deposits",calling_view.getTransaction().getTimestamp(),
                    calling_view.getTransaction().getCustomerNo(), calling_view.getTransaction().getGenRef());
                JPanel[] reports = {audit_report};
                printForm printer_form = new printForm(audit_report, reports, true, 0);
                printer_form.setVisible( true);
    }

    public void verifyButtonPressed(SBPanel owner,TranStatusView calling_view)  {

        tran = calling_view.getTransaction();
        JFrame frame = owner.getParentFrame();
        tran.setAccountType("D");
        // Passed empty to the dialog; whatever transactions it holds after the dialog returns are
        // applied to the grid below.
        Vector tran_vector = new Vector();
        VerifyDlg dlg = new VerifyDlg( frame,"Verify" ,true,tran,tran_vector);
        strStatusCode = tran.getStatusCode();
        dlg.setHeading( "Verify"  );
        dlg.show();

        DTFMTransaction temp_tran = new DTFMTransaction();
        Enumeration e = tran_vector.elements();
        while(e.hasMoreElements()) {
            temp_tran = (DTFMTransaction)e.nextElement();
            String strGenRef = temp_tran.getGenRef();
            String strTimestamp = temp_tran.getTimestamp();
            String strStatusDesc = temp_tran.getStatusDesc();
            strStatusCode = temp_tran.getStatusCode();

            // Every row whose trimmed "Batch Reference" equals the returned general reference gets
            // the new status description, timestamp and status code in columns 3, 13 and 16, so
            // one returned transaction can update several rows.
            int rows = view.getDisplayGrid().getModel().getRowCount();

            for(int i= 0;i<rows;i++){
                if (((String)tableModel.getValueAtFromData(i,"Batch Reference")).trim().equals(strGenRef.trim())){
                    tableModel.setValueAt(strStatusDesc,i,3);
                    tableModel.setValueAt(strTimestamp,i,13);
                    tableModel.setValueAt(strStatusCode,i,16);

                }
            }

        }
        // Buttons follow the status of the last transaction returned; if the dialog returned none,
        // the selected transaction's status code is used.
        view.enableAllButtonsForStatus(strStatusCode, tran.getActionDate());
    }

    public void authoriseButtonPressed(SBPanel owner,TranStatusView calling_view)  {

        tran = calling_view.getTransaction();
        JFrame frame = owner.getParentFrame();
        tran.setAccountType("D");
        Vector tran_vector = new Vector();
        // Same flow as verify, through the authorise dialog.
        AuthoriseDlg dlg = new AuthoriseDlg( frame,"Authorise Change" ,true,tran,tran_vector);
        strStatusCode = tran.getStatusCode();
        dlg.setHeading( "Authorise Change"  );
        dlg.show();


        DTFMTransaction temp_tran = new DTFMTransaction();
        Enumeration e = tran_vector.elements();
        while(e.hasMoreElements()) {
            temp_tran = (DTFMTransaction)e.nextElement();
            String strGenRef = temp_tran.getGenRef();
            String strTimestamp = temp_tran.getTimestamp();
            String strStatusDesc = temp_tran.getStatusDesc();
            strStatusCode = temp_tran.getStatusCode();

            int rows = view.getDisplayGrid().getModel().getRowCount();

            for(int i= 0;i<rows;i++){
                if (((String)tableModel.getValueAtFromData(i,"Batch Reference")).trim().equals(strGenRef.trim())){
                    tableModel.setValueAt(strStatusDesc,i,3);
                    tableModel.setValueAt(strTimestamp,i,13);
                    tableModel.setValueAt(strStatusCode,i,16);
                }
            }

        }
        // Uses the last returned status, or the selected transaction's when the dialog returned
        // nothing.
        view.enableAllButtonsForStatus(strStatusCode, tran.getActionDate());
    }

    /**
     * Unlike verify and authorise, release updates only the selected row, not every row sharing a
     * batch reference.
     */
    public void releaseButtonPressed(SBPanel owner,TranStatusView calling_view)  {
        tran = calling_view.getTransaction();
        JFrame frame = owner.getParentFrame();
        // The dialog is given tran itself, and tran is read back after show, so whatever the
        // dialog sets on it reaches the grid.
        ReleaseDlg dlg = new ReleaseDlg( frame,"Release" ,true,tran);
        dlg.setHeading( "Release"  );
        dlg.show();

        // Only the selected row is updated, by column name, from the transaction's status code,
        // description, timestamp and DT serial number.
        tableModel.setValueAtFromData(tran.getStatusCode(),calling_view.getGrid().getSelectedRow(),"Status Code");
        tableModel.setValueAtFromData(tran.getStatusDesc(),calling_view.getGrid().getSelectedRow(),"Status");
        tableModel.setValueAtFromData(tran.getTimestamp(),calling_view.getGrid().getSelectedRow(),"Timestamp");
        tableModel.setValueAtFromData(tran.getDTSerialNo(),calling_view.getGrid().getSelectedRow(),"DT Serial No");
        // Buttons follow the status the release left on tran.
        view.enableAllButtonsForStatus(tran.getStatusCode(), tran.getActionDate());

    }
    public String getStatusDesc(String strStatusCode){
        // A new lookup object is made on each call; the description for the given code comes from
        // SBConstantsAccess.
        SBConstantsAccess statusAccess = new SBConstantsAccess();
        return statusAccess.getStatusDescription(strStatusCode);
    }

    public void changeStatus(String strStatusCode){
        // Writes the code and its looked-up description into the selected row, then re-evaluates
        // the buttons using the action date of tran, which an earlier handler must have set, and
        // repaints the grid.
        String strStatus = getStatusDesc(strStatusCode);
        tableModel.setValueAtFromData( strStatusCode,view.getGrid().getSelectedRow(),"Status Code");
        tableModel.setValueAtFromData(strStatus,view.getGrid().getSelectedRow(),"Status");

        view.enableAllButtonsForStatus(strStatusCode, tran.getActionDate());
        view.getGrid().repaint();
    }
    public void updateGrid(String strValue, boolean refresh){

        // Works like the delete and display screens but matches on column 16: matching rows are
        // selected when refresh is true and unselected otherwise.
        JSBDisplayGridColumn objGrid = view.getDisplayGrid();
        int iRowCount = objGrid.getRowCount();

        for(int x = 0; x < iRowCount; x++){
            String str = (String)objGrid.getValueAt( x, 16 );
            if (str.equals(strValue)){
                if (refresh){
                    view.selectRow( x);
                }else {
                    view.unSelectRow( x);
                }
            }
        }
    }
    public void helpButtonPressed(){
         SBHelp.openHelpURL("tre_depstatus.html","dtfm_help");
    }

    // Removes occurrences of the given single character from the string
    public String removeCharacter(String strString,String strChar){

        // slen is decremented with each deletion so the loop bound follows the shrinking buffer.
        // For example, "1,234,567" with "," loses the comma at index 1, leaving "1234,567", then
        // the comma at index 4, giving "1234567". Only one character is compared at each index, so
        // a longer strChar never matches.
        StringBuffer sbUrl = new StringBuffer(strString);
        int slen = sbUrl.length() ;

        for(int i=0; i<slen; i++){
            String test = sbUrl.substring(i,i+1);
            if(test.equals(strChar)){
                sbUrl = sbUrl.deleteCharAt(i);
                slen--;
            }
        }
        return sbUrl.toString();
    }
}
