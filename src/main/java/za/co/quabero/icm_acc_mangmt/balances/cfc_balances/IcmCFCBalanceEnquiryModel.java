/*
 * Fetches CFC balance data from the server for the current user and operator.
 */
package za.co.quabero.icm_acc_mangmt.balances.cfc_balances;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class IcmCFCBalanceEnquiryModel {

    SBParams sbp;
    SBData result;
    JFrame frame;

    public IcmCFCBalanceEnquiryModel(JFrame frame) {
        this.frame = frame;
    }

    /**
     * Sends the user and operator ids, each passed through SBUtils.formatString with 0 and 5, to
     * the server operation ICMLoadCFCBalance. Failures are shown to the user but not thrown. A
     * call exception leaves the empty SBData created beforehand, and a reply that carries an error
     * is still returned.
     */
    public SBData getBalanceInfo() {
        LoadInformation sbp = new LoadInformation();
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

        SBData result = new SBData();
        try {
            result = (SBData)IcmSession.getSBOrbClient().processExecuteObject(sbp,"ICMLoadCFCBalance");
        }
        catch (Exception ex) {
            SBException.showError(ex);
        }
        if (result.hasError()) {
            SBException.showError(result.getError());
        }
        return result;
    }
}
