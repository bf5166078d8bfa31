/*
 * Action listener holding one CAStopOrderEnq and handing each event it receives directly to that
 * instance's btnHelp_actionPerformed method.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderEnq_btnHelp_actionAdapter implements ActionListener {
CAStopOrderEnq adaptee;

CAStopOrderEnq_btnHelp_actionAdapter(CAStopOrderEnq adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnHelp_actionPerformed(e);
}
}
