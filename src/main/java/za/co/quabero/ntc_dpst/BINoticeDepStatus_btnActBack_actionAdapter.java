/*
 * Forwards each action event from whatever it is registered on to
 * BINoticeDepStatus.btnActBack_actionPerformed, with the event passed through untouched.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepStatus_btnActBack_actionAdapter implements ActionListener {

    BINoticeDepStatus  adaptee;

    BINoticeDepStatus_btnActBack_actionAdapter(BINoticeDepStatus pAdaptee) {
        adaptee = pAdaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnActBack_actionPerformed(e);
    }
}
