/*
 * Forwards each action event, with no processing of its own, to btnRelease_actionPerformed on the
 * CAStopOrderRel it was given.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderRel_btnRelease_actionAdapter implements ActionListener {
CAStopOrderRel adaptee;

CAStopOrderRel_btnRelease_actionAdapter(CAStopOrderRel adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnRelease_actionPerformed(e);
}
}
