/*
 * Forwards each action event from whatever it is registered on to
 * BINoticeDepStmt.btnSelNewAcc_actionPerformed, with the event passed through untouched.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepStmt_btnSelNewAcc_actionAdapter implements ActionListener {
    BINoticeDepStmt adaptee;

    BINoticeDepStmt_btnSelNewAcc_actionAdapter(BINoticeDepStmt adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnSelNewAcc_actionPerformed(e);
    }
}
