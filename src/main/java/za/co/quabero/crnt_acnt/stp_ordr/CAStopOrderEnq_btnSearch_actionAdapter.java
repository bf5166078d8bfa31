/*
 * Listener that delegates every action event it receives to btnSearch_actionPerformed on the
 * CAStopOrderEnq instance passed to its constructor.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderEnq_btnSearch_actionAdapter implements ActionListener {
CAStopOrderEnq adaptee;

CAStopOrderEnq_btnSearch_actionAdapter(CAStopOrderEnq adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnSearch_actionPerformed(e);
}
}
