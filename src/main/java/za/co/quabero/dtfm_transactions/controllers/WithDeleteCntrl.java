/*
 * Controls the deletion of a withdrawal. OK sends a delete message for the chosen transaction, and
 * the model's reply is handled in dataChanged. A successful reply removes the row from the calling
 * view's grid, confirms to the user and has the owner redisplay withdrawal status, while an error
 * reply is only shown. updateGrid lets a caller select or deselect grid rows by generated
 * reference.
 */
package za.co.quabero.dtfm_transactions.controllers;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_transactions.models.TranDeleteModeller;
import za.co.quabero.dtfm_transactions.views.TranDeleteViewCntrl;
import za.co.quabero.dtfm_transactions.views.WithDeleteView;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class WithDeleteCntrl extends Controller implements TranDeleteViewCntrl
{
    protected TranDeleteModeller model;
    protected WithDeleteView view;

    SBData dataRecords;
    JGridTableModelColumn tableModel;

    public WithDeleteCntrl(TranDeleteModeller model, WithDeleteView view)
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
            {
                SBException.showError(dataRecords.getError());
            }
            else
            {
                // The row is removed only after the reply confirms the delete, so a failed delete
                // leaves the grid as it was.
                this.view.getCallingView().removeFromGrid();

                this.view.displayMessage("Deleted Successfully");

                 // Redisplays withdrawal status after the grid has changed.
                 this.view.getOwner().displayWithdrawalStatus();
            }
        }
        catch (Exception err)
        {
            // Errors are printed and shown to the user.
            System.err.println(err.getMessage());
            // The exception is reported but not rethrown, so the caller carries on.
            this.view.displayMessage("Delete could not be completed: " + err.getMessage());
        }
    }

    public void selectAll()
    {

    }

    public void updateGrid(String genRef, boolean b_Select)
    {
        // Scans every row and compares column 6 with genRef, so every matching row is changed, not
        // only the first. The cell is cast to String; a null cell throws on equals and ends the
        // method.
        JSBDisplayGridColumn grid = this.view.getDisplayGrid();
        int rowCount = grid.getRowCount();

        for(int i = 0; i < rowCount; i++)
        {
            if (((String)grid.getValueAt(i, 6)).equals(genRef))
            {
                // A true b_Select selects the row and a false one unselects it.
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

    /**
    * Sends the delete request for the given transaction
    */
    @Override
    public void OKButtonPressed(DTFMTransaction tran)
    {
        // The outcome arrives later through dataChanged.
        this.model.callDeleteMess(tran);
    }

    @Override
     public void helpButtonPressed()
    {
        SBHelp.openHelpURL("tre_withdel.html", "dtfm_help");
    }
}
