/*
 * Forwards each action event from its registered source to
 * BINoticeDepStmt.btnHELPinSD_actionPerformed, passing the event through unchanged.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepStmt_btnHELPinSD_actionAdapter implements ActionListener {
    BINoticeDepStmt adaptee;

    BINoticeDepStmt_btnHELPinSD_actionAdapter(BINoticeDepStmt adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnHELPinSD_actionPerformed(e);
    }
}
