/*
 * Wraps the two server requests the enquiry screen needs. getDate sends a date-time message and
 * returns the first field of the reply. getBalanceInfo sends user, operator and the date range to
 * the historic balance execute object. Errors from that call are shown to the user, not thrown, so
 * the caller always gets an SBData back.
 */
package za.co.quabero.icm_acc_mangmt.balances.historic_balances;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.wrappers.execute_object.concat_data.LoadChangeInformation;

public class IcmCFCHistoricBalanceEnquiryModel {
    SBParams sbp;
    SBData result;
    JFrame frame;

    public IcmCFCHistoricBalanceEnquiryModel(JFrame frame){
        this.frame = frame;
    }

    public String getDate(){
        SBParams p = new SBParams();
        // Only the first field of the reply is returned, and the display parses it as a yyyymmdd
        // integer.
        p.setMessageId("N GET DATE TIME");
        p.addParam("USER-C", SBUser.getUser());
        p.addParam("OPER", SBUser.getOperID());
        return(IcmSession.getSBOrbClient().getData(p).nextField());
    }

    public SBData getBalanceInfo(String from, String to) {

        // These locals shadow the fields of the same names, which this method leaves untouched.
        SBParams sbp = new SBParams();
        sbp.addParam("USER-C", SBUser.getUser());
        sbp.addParam("OPER", SBUser.getOperID());

        sbp.addParam("DATEF", from); // from
        sbp.addParam("DATET", to);  //to

        LoadChangeInformation executeObject = new LoadChangeInformation();
        executeObject.setSBP(sbp);


        // Starts as an empty SBData so that, when the call throws, there is still an object to
        // check and return.
        SBData result = new SBData();
        try {
            result = (SBData) IcmSession.getSBOrbClient().processExecuteObject(executeObject, "ICMLoadHistoricCFCBalance");
        } catch (Exception e) {
            SBException.showError(e);
        }

        if (result.hasError()) {
            SBException.showError(result.getError());

        }

        return result;
    }

} //END CLASS
