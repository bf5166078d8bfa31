/*
 * Loads the savings account list for the lookup dialog in two back-end requests. getMainframeDate
 * fetches a balance date, and run sends that date in the list enquiry and loads the reply into the
 * dialog. Error replies are shown through the dialog's showError, and the status bar is cleared on
 * every path that returns normally. The dialog queues this object with SwingUtilities.invokeLater,
 * so run executes on the event dispatch thread.
 */
package za.co.quabero.lookups;

import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

class SavingsAccQueryThread extends Thread {

    /**
     * The dialog whose dataset, status bar and OK button this thread updates.
     */
    private SBDlgSavingsAccountLookup owner = null;
    /**
     * Function code sent in the list request.
     */
    private String sFunction;

    SavingsAccQueryThread(SBDlgSavingsAccountLookup dialog, String function) {

        owner = dialog;
        this.sFunction = function;

    }

    public void run() {

        // An empty date means the balance enquiry failed. In that case no list is requested and
        // the loading message is cleared.
        String balanceDate = getMainframeDate();
        if (!balanceDate.equals("")) {

            SBParams sbParams = new SBParams();

            try {
                // Get Savings Accounts
                    sbParams.setMessageId("N SAVINGS ACC LIST ENQ");
                    sbParams.addParam("USER", SBUtils.formatString(SBUser.getUser() , 0, 5));
                    sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID() , 0, 5));
                    sbParams.addParam("START-ACCOUNT", SBUtils.formatString("00000000000000000", 1, 17));
                    sbParams.addParam("END-ACCOUNT", SBUtils.formatString("00000000000000000", 1, 17));
                    sbParams.addParam("BALANCE-DATE", SBUtils.formatString(balanceDate, 1, 8));
                    sbParams.addParam("FUNCTION", SBUtils.formatString(sFunction, 1, 5));
                    sbParams.addParam("EOF", "N");

                    // If this request throws, the loading steps are skipped, but the finally block
                    // still clears the status bar.
                    SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);
                    if (!sbData.hasError()) {
                        try {
                            // Rows are loaded before OK is enabled, so OK and Enter only become
                            // usable once the reply is in the dataset.
                            owner.setSBData(sbData, true);
                            owner.setDataAvailable(true);
                            owner.setOkEnabled(true);
                        } catch(DataSetException dsex) {
                            System.err.println(dsex);
                            owner.showError(dsex.toString());
                        }
                    } else { owner.showError(sbData.getError()); }
            } finally {
                owner.statusBar1.setText("");
            }
       } else {
            owner.statusBar1.setText("");
       }
    }

    /**
     * Returns the first field of the balance reply; on an error reply it shows the error and
     * returns an empty string.
     */
    synchronized String getMainframeDate() {
        String sResult;
        SBParams sbParams = new SBParams();

        sbParams.setMessageId("N BALANCE1");
        sbParams.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

        SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

        if(!sbData.hasError())
            sResult = sbData.nextField();
        else {
            owner.showError(sbData.getError());
            sResult = "";
        }

        return sResult;
    }
}
