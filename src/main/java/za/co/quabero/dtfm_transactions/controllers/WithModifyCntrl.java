/*
 * Controls the modification of a withdrawal. OK stores the edited transaction and sends a modify
 * message with code "W", and dataChanged handles the reply. On success the reply's first field
 * becomes the transaction's new timestamp and its amount is reformatted. The calling view's grid
 * row is then refreshed from it, and the owner redisplays withdrawal status. After an error reply
 * or any exception, the OK button is re-enabled so the user can try again.
 */
package za.co.quabero.dtfm_transactions.controllers;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_transactions.models.TranModifyModeller;
import za.co.quabero.dtfm_transactions.views.TranModifyViewCntrl;
import za.co.quabero.dtfm_transactions.views.WithModifyView;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class WithModifyCntrl extends Controller implements TranModifyViewCntrl
{
    protected TranModifyModeller model;
    protected WithModifyView view;

    SBData dataRecords;
    JGridTableModelColumn tableModel;
    DTFMTransaction tran;

    public WithModifyCntrl(TranModifyModeller model, WithModifyView view)
    {
        super((Model) model,view);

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
                this.view.enableOKButton(true);
                SBException.showError(dataRecords.getError());
            }
            else
            {
                // Depends on OKButtonPressed having stored tran first; if it is null this throws
                // and ends up in the catch block.
                this.tran.setTimestamp(dataRecords.nextField());
                // The amount is reformatted in place before the grid refresh so the row shows
                // grouped digits; a non-numeric amount throws and is reported by the catch.
                this.tran.setAmount(getFormattedAmount(this.tran.getAmount()));

                this.view.getCallingView().refreshGrid(tran);

                this.view.getOwner().displayWithdrawalStatus();
            }
        }
        catch (Exception err)
        {
            System.err.println(err.getMessage());
            // Both failure paths re-enable OK so the user can resend.
            this.view.enableOKButton(true);
            this.view.displayMessage("Modify could not be completed: " + err.getMessage());
        }
    }

    public void selectAll()
    {

    }

    @Override
    public void OKButtonPressed(DTFMTransaction tran)
    {
        // Stored for the reply handler, which updates this same object and pushes it to the grid.
        this.tran = tran;
        this.model.callModifyMess(tran, "W");
    }

    @Override
    public void helpButtonPressed()
    {
        SBHelp.openHelpURL("tre_withmod.html", "dtfm_help");
    }

    /**
     * Formats with pattern #,###,###,###,##0.00#, so "1234.5" gives "1,234.50" with US symbols;
     * a value that is not a number throws.
     */
    public String getFormattedAmount(String amount)
    {
        // Locale.US fixes comma grouping and a dot decimal separator whatever the user's default
        // locale.
        NumberFormat numformat=DecimalFormat.getInstance(Locale.US);
        ((DecimalFormat)numformat).setMaximumIntegerDigits(2);
        ((DecimalFormat)numformat).setDecimalSeparatorAlwaysShown(true);
        ((DecimalFormat)numformat).applyPattern("#,###,###,###,##0.00#");
        // Double.valueOf throws NullPointerException for null and NumberFormatException for
        // non-numeric text; values past about 15 significant digits lose precision.
        return numformat.format( Double.valueOf(amount).doubleValue());
    }
}
