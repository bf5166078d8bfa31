/*
 * Relays each action event, as received, to the btnCancel_actionPerformed method of the
 * CAStopOrderEnq instance passed into its constructor.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderEnq_btnCancel_actionAdapter implements ActionListener {
CAStopOrderEnq adaptee;

CAStopOrderEnq_btnCancel_actionAdapter(CAStopOrderEnq adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnCancel_actionPerformed(e);
}
}
