/*
 * Passes every action event it receives, unchanged, to the btnAdd_actionPerformed method of the
 * CAStopOrderEnq instance given at construction.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderEnq_btnAdd_actionAdapter implements ActionListener {
CAStopOrderEnq adaptee;

CAStopOrderEnq_btnAdd_actionAdapter(CAStopOrderEnq adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnAdd_actionPerformed(e);
}
}
