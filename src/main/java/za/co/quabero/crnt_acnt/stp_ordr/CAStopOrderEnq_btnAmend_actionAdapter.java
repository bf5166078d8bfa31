/*
 * Listener that forwards each action event, unchanged, to btnAmend_actionPerformed on the
 * CAStopOrderEnq instance supplied to its constructor.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderEnq_btnAmend_actionAdapter implements ActionListener {
CAStopOrderEnq adaptee;

CAStopOrderEnq_btnAmend_actionAdapter(CAStopOrderEnq adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnAmend_actionPerformed(e);
}
}
