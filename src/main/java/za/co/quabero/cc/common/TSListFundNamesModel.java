/*
 * Fetches fund data for TSListFundNames through DataHandler, either as a vector for a
 * "CCLoadAccount" request with the caller's params, or as a delimited string for "N GET FUND
 * NAMES" built from the logged-in user.
 */
package za.co.quabero.cc.common;

import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class TSListFundNamesModel {
    JPanel jp;
    String[] params;
    public TSListFundNamesModel() {
    }

    public void setView(JPanel jp) {
        this.jp = jp;
    }

    public Vector getAccountList(SBOrbClient sbOrbClient, SBParams sbParams) {
        TSListFundNames alp = (TSListFundNames)jp;
        DataHandler dh = new DataHandler();
        dh.setMessageID("CCLoadAccount");
        dh.setOrbClient(sbOrbClient);
        Vector accounts = (Vector)dh.getData(sbParams);
        return accounts;
    }

    /**
     * The message ID is set on both the handler and the params. User and operator ID go through
     * SBUtils.RPAD with length 5 and fill ' '. FUNDS-TYPE is fixed to "T" and ACCOUNT to a single
     * space.
     */
    public String getAccountList(SBOrbClient sbOrbClient) {
        System.out.println(this.getClass().getName() + "   getFundsList ");
        DataHandler dh = new DataHandler();
        dh.setMessageID("N GET FUND NAMES");
        dh.setOrbClient(sbOrbClient);
        SBParams aSBParams = new SBParams();
        aSBParams.setMessageId("N GET FUND NAMES");
        System.out.println(this.getClass().getName() + "   " + SBUser.getUser() + "  " + SBUser.getOperID());
        aSBParams.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
        aSBParams.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(),5,' '));
        aSBParams.addParam("FUNDS-TYPE", "T");
        aSBParams.addParam("ACCOUNT", " ");
        String fundnames = (String)dh.getData(aSBParams);
        return fundnames;
    }
}
