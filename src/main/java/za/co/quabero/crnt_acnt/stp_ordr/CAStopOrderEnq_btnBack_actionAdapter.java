/*
 * Forwards every action event it is registered for to btnBack_actionPerformed on the
 * CAStopOrderEnq held since construction, adding nothing.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderEnq_btnBack_actionAdapter implements ActionListener {
CAStopOrderEnq adaptee;

CAStopOrderEnq_btnBack_actionAdapter(CAStopOrderEnq adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnBack_actionPerformed(e);
}
}
