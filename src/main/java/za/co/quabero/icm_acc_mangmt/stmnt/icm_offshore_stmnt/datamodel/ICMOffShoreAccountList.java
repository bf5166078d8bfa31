package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * ICM Data Model OffShore Account List
 */
public class ICMOffShoreAccountList{
    private SBData result;

    /**
     * Method ICMOffShoreAccountList.
     * Requests the list of offshore accounts for the current user
     */
    public ICMOffShoreAccountList() {
        SBParams ps=new SBParams();

        // The message id selects the server request, so the parameters that follow must match the
        // layout that request expects.
        ps.setMessageId("N ICM LIST OFFSHORE ACCOUNTS");
            ps.addParam("USER-C", SBUtils.formatString( SBUser.getUser(),0,5) );
            ps.addParam("OPER-ID", SBUtils.formatString( SBUser.getOperID(),0,5) );

            /*
             INITIALIZE ALL THE FOLLOWING PARAMETERS TO THE DEFAULT VALUES
            */
            ps.addParam("PAYMENT-IND", SBUtils.formatString("A", 0, 1));
            // An empty restart account and currency with EOF "N" ask for the list from its start
            // rather than resuming a previous page.
            ps.addParam("RESTART-ACNT", SBUtils.formatString("", 0, 35));
            ps.addParam("RESTART-CURRENCY", SBUtils.formatString("", 0, 3));
            ps.addParam("EOF", SBUtils.formatString("N", 0, 1));

        // The result is kept even when it has an error, so getListOfAccounts never returns null
        // after construction.
        result =IcmSession.getSBOrbClient().getData(ps);

        if (result.hasError())
        {
            // The error is shown but not thrown, so callers must check the returned data for
            // errors themselves.
            SBException.showError(result.getError());
        }

    }

/**
 * Gets the ListOfAccounts attribute of the ICMOffShoreAccountList
 *
 * @return    The ListOfAccounts
 *value
 */
    public SBData getListOfAccounts()
    {
        return result;
    }
}
