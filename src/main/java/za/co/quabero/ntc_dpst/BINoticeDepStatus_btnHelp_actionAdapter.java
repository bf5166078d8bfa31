/*
 * Forwards each action event from its registered source to
 * BINoticeDepStatus.btnHelp_actionPerformed, passing the event through unchanged.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepStatus_btnHelp_actionAdapter implements ActionListener {

    BINoticeDepStatus  adaptee;

    BINoticeDepStatus_btnHelp_actionAdapter(BINoticeDepStatus pAdaptee) {
        adaptee = pAdaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnHelp_actionPerformed(e);
    }

}
