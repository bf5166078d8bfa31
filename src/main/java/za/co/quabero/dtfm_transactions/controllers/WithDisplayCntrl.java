/*
 * Controls the withdrawal display screen and its audit print. OK sends a display message for the
 * transaction. On a successful reply, dataChanged removes the row from the calling view's grid and
 * asks the owner to redisplay withdrawal status; an error reply is shown to the user. The print
 * button builds an audit report for the transaction, found by its timestamp, customer number and
 * generated reference, and shows it in a print form.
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
import za.co.quabero.dtfm_transactions.views.TranDisplayViewCntrl;
import za.co.quabero.dtfm_transactions.views.WithDisplayView;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class WithDisplayCntrl extends Controller implements TranDisplayViewCntrl, AuditController
{
    protected TranDisplayModeller model;
    protected WithDisplayView view;

    SBData dataRecords;
    JGridTableModelColumn tableModel;

    public WithDisplayCntrl(TranDisplayModeller model, WithDisplayView view)
    {
        super((Model) model, view);

        this.model = model;
        this.view = view;
    }

    @Override
    public void dataChanged()
    {
        try
        {
            dataRecords = this.model.getData();

            if (dataRecords.hasError())
                SBException.showError(dataRecords.getError());
            else
            {
                // A successful reply removes the current row from the calling view's grid before
                // the status is redisplayed.
                this.view.getCallingView().removeFromGrid();
                this.view.getOwner().displayWithdrawalStatus();
            }
        }
        catch (Exception err)
        {
            // The message goes both to standard error and to the user, and the exception is not
            // rethrown.
            System.err.println(err.getMessage());
            this.view.displayMessage("Display could not be completed: " + err.getMessage());
        }
    }

    public void selectAll()
    {

    }

    public void updateGrid(String genRef, boolean b_Select)
    {
        JSBDisplayGridColumn grid = this.view.getDisplayGrid();
        int rowCount = grid.getRowCount();

        for(int i = 0; i < rowCount; i++)
        {
            // Every row whose column 6 equals genRef is affected; a null cell in that column
            // throws and ends the method.
            if (((String)grid.getValueAt(i, 6)).equals(genRef))
            {
                if (b_Select)
                    this.view.selectRow(i);
                else
                    this.view.unSelectRow(i);
            }
        }
    }

    public void updateButtons(String b_Name, boolean in_On)
    {

    }

    @Override
    public void OKButtonPressed(DTFMTransaction tran)
    {
        this.model.callDisplayMess(tran);
    }

    @Override
    public void printButtonPressed(SBPanel owner, DTFMTransaction tran)
    {
        // Passes this controller as the report's AuditController, with the title and section fixed
        // to withdrawals and the last three arguments taken from the transaction.
        DTFMAuditReport report = new DTFMAuditReport( owner, this, "Treasury Withdrawals Transaction Report",
               "Withdrawals", tran.getTimestamp(),tran.getCustomerNo(), tran.getGenRef());

         // The report is the only panel handed to the print form, which is then made visible.
         printForm pf = new printForm(report, new JPanel[] {report}, true, 0);
        pf.setVisible(true);
    }

    @Override
    public void changeStatus(String status)
    {
    }

    @Override
     public void helpButtonPressed()
    {
        SBHelp.openHelpURL("tre_withdis.html", "dtfm_help");
    }
}
