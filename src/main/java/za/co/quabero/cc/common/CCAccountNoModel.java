/*
 * Fetches account lists for CCAccountNo through a DataHandler bound to the given orb client, with
 * one of two message IDs. One form sends the caller's parameters and expects a Vector; the other
 * builds its own parameters from the current user and operator and expects a String.
 */
package za.co.quabero.cc.common;

import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * CCAccountNoModel will generate the required orb calls.
 */
public class CCAccountNoModel {
    JPanel jp;
    String[] params;

    public CCAccountNoModel() {
    }

    public void setView(JPanel panel) {
        jp = panel;
    }

    public Vector getAccountList(SBOrbClient orb, SBParams sb) {
        // The view must be a CCAccountNo, otherwise this cast throws ClassCastException.
        CCAccountNo ca = (CCAccountNo) jp;

        DataHandler dh = new DataHandler();
        dh.setMessageID("CCLoadAccount");
        dh.setOrbClient(orb);
        Vector accounts = (Vector) dh.getData(sb);
        return accounts;
    }

    public String getAccountList(SBOrbClient orb) {
        System.out.println(getClass().getName()+"   getAccountList ");
        DataHandler dh = new DataHandler();
        dh.setMessageID("N LIST CUSTODY ACCOUNTS");
        dh.setOrbClient(orb);
        SBParams sb = new SBParams();
        sb.setMessageId("N LIST CUSTODY ACCOUNTS");
        System.out.println(getClass().getName()+"   " + SBUser.getUser() + "  " + SBUser.getOperID());
        // User and operator IDs go through SBUtils.RPAD with width 5 and a space.
        sb.addParam("USER-C",SBUtils.RPAD(SBUser.getUser(),5,' '));
        sb.addParam("OPER-ID",SBUtils.RPAD(SBUser.getOperID(),5,' '));
        sb.addParam("SELECT-ALL"," ");

        String accounts = (String) dh.getData(sb);
        return accounts;
    }
}
