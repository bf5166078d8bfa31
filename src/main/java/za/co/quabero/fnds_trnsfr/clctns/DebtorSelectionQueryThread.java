/*
 * Builds a request for the list of debit accounts for payments, sends it through the session's ORB
 * client and hands the reply to the owning DlgDebtorSelection. The dialog's choice picks the
 * TYPE-IND code, and the range bounds go out as FROM-DEB and TO-DEB. On a good reply the rows are
 * loaded into the dialog, which is then marked as having data, with OK enabled and the status bar
 * cleared. An error reply or a failure while loading the rows shows the error and closes the
 * dialog, and the session status message is reset in every case.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Although it extends Thread, the dialog hands it to SwingUtilities.invokeLater, so run executes
 * on the event dispatch thread and may touch the dialog's Swing components directly.
 */
class DebtorSelectionQueryThread extends Thread
{
    /**
     * The dialog that receives the rows or is disposed on error; it must be non-null because run
     * reads its CHOICE constants and calls back into it.
     */
    private DlgDebtorSelection owner = null;
    private int choice;
    private String rangeFrom;
    private String rangeTo;

    DebtorSelectionQueryThread(DlgDebtorSelection owner, int choice, String rangeFrom, String rangeTo)
    {
        this.owner = owner;
        this.choice = choice;
        this.rangeFrom = rangeFrom;
        this.rangeTo = rangeTo;
    }


    public void run()
    {
        String opcode = "1";
        String typeInd = "1"; // Select all Debit Accounts

        // Determine type of listing
        if (choice == owner.CHOICE_ALL)
        {
            typeInd = "1";
        }
        else if (choice == owner.CHOICE_SINGLE)
        {
            typeInd = "2";
        }
        else
        {
            // CHOICE_RANGE and any other unrecognised choice value both fall through to code "3".
            typeInd = "3";
        }

        SBParams in = new SBParams();

        try
        {
            in.setMessageId("N DEBIT ACCOUNT LIST FOR PAYMENTS");
            // The last argument to each formatString call matches the field's size in the request,
            // e.g. 5 for the user and operator ids and 16 for the debtor range bounds.
            in.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
            in.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            in.addParam("OPER-TYPE", SBUtils.formatString("O", 0, 1));
            in.addParam("VERIFY-USER", SBUtils.formatString("N", 0, 1));
            in.addParam("STATUS", SBUtils.formatString("REL", 0, 3));
            in.addParam("TYPE-IND", SBUtils.formatString(typeInd, 0, 1));
            in.addParam("FROM-DEB", SBUtils.formatString(rangeFrom, 0, 16));
            in.addParam("TO-DEB", SBUtils.formatString(rangeTo, 0, 16));
            in.addParam("NUMBER", SBUtils.formatString("000000", 1, 6));
            in.addParam("EOF", SBUtils.formatString("N", 0, 1));
            in.addParam("LAST-DEB", SBUtils.formatString(" ", 0, 16));

            // Get the interface from the session and fetch the data
            SBData out = BebSession.getSBOrbClient(in).getData(in);

            // Process data
            if (!out.hasError())
            {
                try
                {
                    // Append mode adds the reply's rows to the dialog's table; setSBData also sets
                    // the status text and OK state from the row count.
                    owner.setSBData(out, true);
                    owner.setDataAvailable(true);
                    owner.setOkEnabled(true);
                    owner.statusBar1.setText("");
                }
                catch (DataSetException e)
                {
                    // The table could not take the reply's rows, so the dialog is closed rather
                    // than left showing a partial list.
                    SBException.showError(e);
                    owner.dispose();
                }
            }
            else
            {
                SBException.showError(out.getError());
                owner.dispose();
            }

        }
        finally
        {
            // Runs after success and after either error branch, and also if building or sending
            // the request throws.
            Session.showStatusMsg(" ");
        }
    }
}
