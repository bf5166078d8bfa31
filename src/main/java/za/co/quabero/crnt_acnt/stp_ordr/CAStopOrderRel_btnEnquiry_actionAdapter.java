/*
 * Relays every action event it receives to btnEnquiry_actionPerformed on the CAStopOrderRel
 * instance supplied when it was constructed.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderRel_btnEnquiry_actionAdapter implements ActionListener {
CAStopOrderRel adaptee;

CAStopOrderRel_btnEnquiry_actionAdapter(CAStopOrderRel adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnEnquiry_actionPerformed(e);
}
}
