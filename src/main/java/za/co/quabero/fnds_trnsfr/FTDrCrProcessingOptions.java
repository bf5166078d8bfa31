/*
 * Fetches debtor/creditor processing options from a server call and turns them into yes/no answers
 * about which actions an entry with a given status allows. The constructor sends one request keyed
 * by user, operator and subsystem type. It then reads the reply fields in a fixed order: audit,
 * lock, unlock, release, narration option and payment-alert flag. On an error reply it shows the
 * error and falls back to set defaults, and procOptionsAvailable reports which path ran. The
 * status methods combine status prefixes or exact codes with those indicators, and the getters
 * expose the stored values.
 */
package za.co.quabero.fnds_trnsfr;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class FTDrCrProcessingOptions {
    private char auditIndicator;
    private char lockIndicator;
    private char unlockIndicator;
    private char releaseIndicator;
    /**
     * True only when the reply had no error; it also decides whether the last three fields are
     * read.
     */
    private boolean mfCallSuccessfull;
    /**
     * Both narration flags start true and keep that value after an error reply.
     */
    private boolean  narr_CheckDr = true ;
    private boolean  narr_CheckCr = true ;
    private boolean  b_pay_alerts ;


    public FTDrCrProcessingOptions(String subSystem)
    {
        SBParams svrMsg = new SBParams();
        svrMsg.setMessageId("N GET PROCESSING OPTIONS");
        svrMsg.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(),0 ,5));
        svrMsg.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0 ,5));
        svrMsg.addParam("TYPE", SBUtils.formatString(subSystem,0 ,1));

        // Blocking call; every field read below comes from this reply, consumed in order.
        SBData msg = BebSession.getSBOrbClient(svrMsg).getData(svrMsg);
        if (msg.hasError())
        {
            mfCallSuccessfull = false;
            auditIndicator = 'Y';
            lockIndicator = 'Y';
            unlockIndicator = 'y';
            releaseIndicator = 'N';
            SBException.showError(msg.getError());
        }
        else
        {
            mfCallSuccessfull = true;
            // An empty audit, lock or unlock field counts as 'Y'; otherwise only its first
            // character is kept, so "No" becomes 'N'.
            String field = msg.nextField();
            if(field.equals("") )
                auditIndicator = 'Y';
            else
                auditIndicator = field.charAt(0);
            field = msg.nextField();
            if(field.equals("") )
                lockIndicator = 'Y';
            else
                lockIndicator = field.charAt(0);
            field = msg.nextField();
            if(field.equals("") )
                unlockIndicator = 'Y';
            else
                unlockIndicator = field.charAt(0);

        }
        // The release, narration and alert fields are read only on success, where an empty release
        // value enables release. An error reply has no fields, so the defaults above stay.
        if (mfCallSuccessfull)
        {
            String field = msg.nextField();
            if(field.equals("") )
                releaseIndicator = 'Y';
            else
                releaseIndicator = field.charAt(0);

        //Get narration option.
        String str_nar = msg.nextField();
        narr_CheckDr = str_nar.equals("B") || str_nar.equals("D");
        narr_CheckCr = str_nar.equals("B") || str_nar.equals("C");

        //Get payment alert option ;

        String str_payAlert = msg.nextField();
        // Only Y or y turns alerts on; a null field leaves them off.
        b_pay_alerts = (str_payAlert == null) ? false : str_payAlert.equalsIgnoreCase("Y");
        }

    }
    public  boolean procOptionsAvailable()
    {
        return mfCallSuccessfull;
    }
    public  boolean getAuditIndicator()
    {
        // Both letter cases are tested, so 'y' and 'Y' count alike.
        return ((auditIndicator == 'Y') || (auditIndicator == 'y')) ? true : false ;
    }
    public  boolean getVerifyIndicator()
    {
        return ((lockIndicator == 'Y') || (lockIndicator == 'y')) ? true : false ;
    }
    public  boolean getAuthChangeIndicator()
    {
        return ((unlockIndicator == 'Y') || (unlockIndicator == 'y')) ? true : false ;
    }
    /**
     * For example, AP is refused here when unlock is 'Y', and authChangeDebtorCreditor allows it
     * instead; a null status throws NullPointerException.
     */
    public  boolean deleteDebtorCreditor(String status)
    {
        boolean deleteAllowed = false;
        /* 'A' type statuses and statuses LO, PR and RL may only be deleted
             when the unlock indicator is 'N'*/
        if ( ((status.startsWith("A")) || (status.equals("LO"))  || (status.equals("PR")) || (status.equals("RL"))) && ((unlockIndicator == 'N') || (unlockIndicator == 'n')) )
            deleteAllowed = true;
        /* 'V', 'U' and 'B' type statuses may always be deleted*/
        if ((status.startsWith("V")) || (status.startsWith("U"))  || (status.startsWith("B")) )
            deleteAllowed = true;
        return deleteAllowed;
    }
    /**
     * Applies the same status and unlock-indicator tests as deleteDebtorCreditor.
     */
    public  boolean modifyDebtorCreditor(String status)
    {
        boolean modifyAllowed = false;
        /* 'A' type statuses and statuses LO, PR and RL may only be modified
              when the unlock indicator is 'N'*/
        if ( ((status.startsWith("A")) || (status.equals("LO"))  || (status.equals("PR"))  || (status.equals("RL"))) && ((unlockIndicator == 'N') || (unlockIndicator == 'n')))
            modifyAllowed = true;
        /* 'V', 'U' and 'B' type statuses may always be modified*/
        if ((status.startsWith("V")) || (status.startsWith("U"))  || (status.startsWith("B")) )
            modifyAllowed = true;
        return modifyAllowed;
    }
    public  boolean auditDebtorCreditor(String status)
    {
        boolean auditAllowed = false;
        // Only V-prefixed statuses with audit on qualify; since verify needs audit off for V
        // statuses, the two never both pass.
        if ((status.startsWith("V")) && ((auditIndicator == 'Y') || (auditIndicator == 'y')))
            auditAllowed = true;
        return auditAllowed;

    }
    public  boolean verifyDebtorCreditor(String status)
    {
        boolean verifyAllowed = false;
        // E.g. VA with audit 'N' and lock 'Y' passes the second test; with audit 'Y' it is handled
        // by auditDebtorCreditor instead.
        if ((status.startsWith("A")) && ((lockIndicator == 'Y') || (lockIndicator == 'y')))
            verifyAllowed = true;
        if ((status.startsWith("V")) && ((auditIndicator == 'N') || (auditIndicator == 'n'))  && ((lockIndicator == 'Y') || (lockIndicator == 'y')))
            verifyAllowed = true;
        return verifyAllowed;
    }
    public  boolean releaseDebtorCreditor(String status)
    {
        boolean releaseAllowed = false;
        // This uses a prefix match, so LO1 qualifies, while the other methods test LO exactly;
        // only uppercase 'Y' is accepted, so the error-path default 'N' refuses every release.
        if (((status.startsWith("LO")) || (status.startsWith("PR"))) && (releaseIndicator == 'Y'))
            releaseAllowed = true;
        return releaseAllowed;
    }
    public  boolean authChangeDebtorCreditor(String status)
    {
        boolean authChangeAllowed = false;
        // Passes for A-prefixed statuses and for exact LO, PR or RL whenever unlock is Y or y.
        if ((status.startsWith("A")) && ((unlockIndicator == 'Y') || (unlockIndicator == 'y')))
            authChangeAllowed = true;
        if (((status.equals("LO")) || (status.equals("PR")) || (status.equals("RL"))) && ((unlockIndicator == 'Y') || (unlockIndicator == 'y')))
            authChangeAllowed = true;
        return authChangeAllowed;

    }
    public boolean getNarrDr()
    { return narr_CheckDr; }

    public boolean getNarrCr()
    { return narr_CheckCr; }

    public boolean getPayAlertIndicator()
    { return b_pay_alerts; }
}
