/*
 * Drives the deposit-modify screen: OKButtonPressed keeps the transaction and sends it as a
 * deposit ("D") modify request, and dataChanged applies the reply to that same object. On success
 * the new timestamp from the reply and a reformatted amount are written into the transaction. The
 * calling status view's grid row is then refreshed from it, and the owner returns to the deposit
 * status display.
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
import za.co.quabero.dtfm_transactions.views.DepModifyView;
import za.co.quabero.dtfm_transactions.views.TranModifyViewCntrl;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class DepModifyCntrl extends Controller implements TranModifyViewCntrl {
    protected TranModifyModeller model;
    protected DepModifyView view;
    SBData dataRecords;
    JGridTableModelColumn tableModel;
    DTFMTransaction tran;

    public DepModifyCntrl(TranModifyModeller m, DepModifyView v) {
        super ((Model) m, v);
        model = m;
        view = v;
    }

    public void dataChanged() {
        try {
            dataRecords = model.getData();
            if (dataRecords.hasError()) {
                // Any failure, whether an error reply or an exception, turns the OK button back on
                // so the user can try again.
                view.enableOKButton( true);
                SBException.showError(dataRecords.getError());
            } else {

                tran.setTimestamp(dataRecords.nextField());

                tran.setAmount( getFormattedAmount( tran.getAmount() ));
                view.getCallingView().refreshGrid(tran);
                view.getOwner().displayDepositStatus();

            }

        } catch (Exception e) {
            System.err.println( e.getMessage());
            view.enableOKButton( true);
            view.displayMessage("Modify could not be completed: " + e.getMessage());
        }
    }

    public void selectAll() {
    }
    public void OKButtonPressed(DTFMTransaction tran) {
        this.tran = tran;
        model.callModifyMess(tran, "D");

    }

    public void helpButtonPressed(){
         SBHelp.openHelpURL("tre_depmod.html","dtfm_help");
    }
    /**
     * Parses the amount as a double and formats it with grouping and two or three decimals, e.g.
     * "1234.5" becomes "1,234.50" and "1234567.891" becomes "1,234,567.891"; a string
     * Double.valueOf can't parse throws NumberFormatException, which dataChanged catches and
     * reports.
     */
    public String getFormattedAmount( String amount ){

        NumberFormat formatter = DecimalFormat.getInstance(Locale.US);
        ((DecimalFormat)formatter).setMaximumIntegerDigits(2);
        ((DecimalFormat)formatter).setDecimalSeparatorAlwaysShown(true);
        ((DecimalFormat)formatter).applyPattern("#,###,###,###,##0.00#");
        return(formatter.format(Double.valueOf(amount).doubleValue()));

    }

}
