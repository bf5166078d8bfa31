/*
 * Drives the deposit-delete screen: OKButtonPressed sends the transaction to the model as a delete
 * request, and dataChanged handles the reply. On success the row is removed from the status view
 * that opened this screen, a confirmation is shown and the owner returns to the deposit status
 * display. On an error reply the error is shown and nothing is removed.
 */
package za.co.quabero.dtfm_transactions.controllers;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_transactions.models.TranDeleteModeller;
import za.co.quabero.dtfm_transactions.views.DepDeleteView;
import za.co.quabero.dtfm_transactions.views.TranDeleteViewCntrl;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class DepDeleteCntrl extends Controller implements TranDeleteViewCntrl {
    protected TranDeleteModeller model;
    protected DepDeleteView view;
    SBData dataRecords;
    JGridTableModelColumn tableModel;

    public DepDeleteCntrl(TranDeleteModeller m, DepDeleteView v) {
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
                view.displayMessage("Deleted Successfully");
                view.getOwner().displayDepositStatus();
            }

        } catch (Exception e) {
            // Failures are logged to standard error and also reported on the screen.
            System.err.println( e.getMessage());
            view.displayMessage("Delete could not be completed: " + e.getMessage());
        }
    }

    public void selectAll() {
    }
    /**
     * Selects every row whose column 6 value equals strValue when refresh is true, and unselects
     * them when it is false; e.g. if rows 1 and 4 match and refresh is false, both get
     * unSelectRow.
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
        model.callDeleteMess(tran);

    }

    public void helpButtonPressed(){
        SBHelp.openHelpURL("tre_depdel.html","dtfm_help");
    }
}
