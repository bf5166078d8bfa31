/*
 * Passes each action event, unchanged, to the btnAdd_actionPerformed method of the CAStopOrderRel
 * instance given at construction.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderRel_btnAdd_actionAdapter implements ActionListener {
CAStopOrderRel adaptee;

CAStopOrderRel_btnAdd_actionAdapter(CAStopOrderRel adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnAdd_actionPerformed(e);
}
}
