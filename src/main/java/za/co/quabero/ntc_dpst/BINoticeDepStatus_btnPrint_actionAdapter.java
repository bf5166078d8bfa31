/*
 * Forwards each action event from its registered source to
 * BINoticeDepStatus.btnPrint_actionPerformed, passing the event through unchanged.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepStatus_btnPrint_actionAdapter implements ActionListener {
    BINoticeDepStatus adaptee;

    BINoticeDepStatus_btnPrint_actionAdapter(BINoticeDepStatus adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnPrint_actionPerformed(e);
    }
}
