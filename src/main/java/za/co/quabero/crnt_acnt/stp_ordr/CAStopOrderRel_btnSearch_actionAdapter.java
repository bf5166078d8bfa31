/*
 * Listener that passes every action event straight to btnSearch_actionPerformed on the
 * CAStopOrderRel instance supplied at construction.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderRel_btnSearch_actionAdapter implements ActionListener {
CAStopOrderRel adaptee;

CAStopOrderRel_btnSearch_actionAdapter(CAStopOrderRel adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnSearch_actionPerformed(e);
}
}
