/*
 * Forwards each action event from whatever it is registered on to
 * BINoticeDepStmt.btnStmntDtlPrt_actionPerformed, with the event passed through untouched.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepStmt_btnStmntDtlPrt_actionAdapter implements ActionListener {
    BINoticeDepStmt adaptee;

    BINoticeDepStmt_btnStmntDtlPrt_actionAdapter(BINoticeDepStmt adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnStmntDtlPrt_actionPerformed(e);
    }
}
