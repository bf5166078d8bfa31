/*
 * Drives the deposit-create screen: OKButtonPressed keeps the transaction and sends it to the
 * model as a deposit ("D") create request, and dataChanged handles the model's reply. A successful
 * reply yields the general reference, status code and timestamp. These are stored in fields so
 * that releaseThisTran can stamp them onto the kept transaction. When the static release level is
 * "0" the user is offered an immediate release through ReleaseDlg; otherwise a success message is
 * shown.
 */
package za.co.quabero.dtfm_transactions.controllers;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMStaticData;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_dialogs.ReleaseDlg;
import za.co.quabero.dtfm_transactions.models.TranCreateModeller;
import za.co.quabero.dtfm_transactions.views.DepCreateView;
import za.co.quabero.dtfm_transactions.views.TranCreateViewCntrl;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class DepCreateCntrl extends Controller implements TranCreateViewCntrl {
    protected TranCreateModeller model;
    protected DepCreateView view;
    SBData dataRecords;
    JGridTableModelColumn tableModel;
    DTFMTransaction tran;
    String strGenRef;
    String strStatusCode;
    String strTimestamp;

    public DepCreateCntrl(TranCreateModeller m, DepCreateView v) {
        super ((Model) m, v);
        model = m;
        view = v;
    }

    public void dataChanged() {
        try {
            dataRecords = model.getData();
            // On an error reply the OK button is turned back on, so the user can submit again once
            // the error has been shown.
            if (dataRecords.hasError()) {
                view.enableOKButton( true);
                SBException.showError(dataRecords.getError());
            } else {
                // The reply's fields are read in sequence, so these three calls must stay in this
                // order.
                strGenRef =      dataRecords.nextField(); //General Reference
                strStatusCode =  dataRecords.nextField();
                strTimestamp =   dataRecords.nextField();

                checkReleaseLevel();
                view.getOwner().displayDepSelection();
            }

        } catch (Exception e) {
            System.err.println( e.getMessage());
            view.displayMessage("Deposit could not be completed: " + e.getMessage());
        }
    }

    public void selectAll() {
    }
    public void updateButtons(String strValue, boolean refresh){

    }
    public void OKButtonPressed(DTFMTransaction tran) {
        // Kept because releaseThisTran later fills in and releases this same object.
        this.tran = tran;
        model.callCreateMess(tran, "D");
    }

    public void checkReleaseLevel() {
        // Only release level "0" offers an immediate release; any other level just reports that
        // the deposit was added.
        if (DTFMStaticData.getReleaseLevel().equals( "0")) {
            if (view.confirmMessage("Would you like to release Deposit "+strGenRef+" now?")) {
                releaseThisTran();
            }
        } else {
            view.displayMessage("Deposit " + strGenRef  + " Added Successfully");
        }
    }

    public void releaseThisTran() {
        tran.setStatusCode(strStatusCode);
        tran.setTimestamp(strTimestamp);
        tran.setRelease1("0");
        tran.setRelease2("0");
        tran.setUser(SBUser.getUser());
        tran.setGenRef(strGenRef);
        JFrame frame = view.getOwner().getParentFrame();
        ReleaseDlg dlg = new ReleaseDlg(frame,"Release",true,tran);
        dlg.setHeading("Release");
        dlg.show();
    }

    public void helpButtonPressed(){
        SBHelp.openHelpURL("tre_depcreate.html","dtfm_help");
    }
}
