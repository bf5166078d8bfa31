/*
 * Controls the creation of a withdrawal. The OK button stores the transaction and asks the model
 * to send a create message with code "W", and the model's reply arrives later through dataChanged.
 * On success the reply gives the generated reference, status code and timestamp in that order.
 * These are kept in fields so that a release can fill them into the same stored transaction.
 * Depending on the static release level, the user is then offered an immediate release or shown a
 * success message.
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
import za.co.quabero.dtfm_transactions.views.TranCreateViewCntrl;
import za.co.quabero.dtfm_transactions.views.WithCreateView;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class WithCreateCntrl extends Controller implements TranCreateViewCntrl
{
    protected TranCreateModeller model;
    protected WithCreateView view;

    SBData dataRecords;
    JGridTableModelColumn tableModel;
    DTFMTransaction tran;

    String strGenRef;
    String strStatusCode;
    String strTimestamp;

    public WithCreateCntrl(TranCreateModeller model, WithCreateView view)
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
            // The reply read here answers the request sent by OKButtonPressed.
            dataRecords = this.model.getData();

            if (dataRecords.hasError())
            {
                // Re-enables OK so the user can correct the entry and resend after a failed
                // create.
                this.view.enableOKButton(true);
                SBException.showError(dataRecords.getError());
            }
            else
            {
                // nextField reads the reply one field after another, so these three reads must
                // stay in this order.
                strGenRef = dataRecords.nextField();
                strStatusCode = dataRecords.nextField();
                strTimestamp = dataRecords.nextField();
                // Must run after the three fields are set, because the message uses strGenRef and
                // a release also needs the status and timestamp.
                checkReleaseLevel();

                 if (view.getOwner().getStatusView() == null)
                    view.getOwner().displayWithSelection();
                else
                    view.getOwner().displayWithSelection();
            }
        }
        catch (Exception err)
        {
            // Any failure while handling the reply is printed and reported to the user.
            System.err.println(err.getMessage());
            this.view.displayMessage("Withdrawal could not be completed: " + err.getMessage());
        }
    }

    public void selectAll()
    {

    }

    public void updateButtons(String b_Name, boolean in_On)
    {

    }

    @Override
    public void OKButtonPressed(DTFMTransaction tran)
    {

        // Kept so releaseThisTran can reuse the submitted transaction once the reply arrives; a
        // release before any OK press would find it null.
        this.tran = tran;
        // The result does not come back from this call but later through dataChanged.
        this.model.callCreateMess(tran, "W");
    }

    public void checkReleaseLevel()
    {
        // at release level "0" the user is offered to release the new withdrawal straight away
        if (DTFMStaticData.getReleaseLevel().equals("0"))
        {
            if (this.view.confirmMessage("Would you like to release Withdrawal " + strGenRef + " now?"))
                releaseThisTran();
        }
        else
            this.view.displayMessage("Withdrawal " + strGenRef + " Added Successfully");


    }

    public void releaseThisTran()
    {
        // Copies the reply's status, timestamp and reference onto the stored transaction and sets
        // both release fields to "0" before the dialog receives it.
        tran.setStatusCode(strStatusCode);
        tran.setTimestamp(strTimestamp);
        tran.setRelease1("0");
        tran.setRelease2("0");

        tran.setUser(SBUser.getUser());
        tran.setGenRef(strGenRef);

        // The dialog is parented to the frame of the view's owner.
        JFrame pFrame = this.view.getOwner().getParentFrame();

        ReleaseDlg dlg = new ReleaseDlg(pFrame,"Release",true,tran);
        dlg.setHeading("Release");
        dlg.show();
    }

    @Override
    public void helpButtonPressed()
    {
        // Opens the create-withdrawal help page from the dtfm_help set.
        SBHelp.openHelpURL("tre_withcreate.html", "dtfm_help");
    }
}
