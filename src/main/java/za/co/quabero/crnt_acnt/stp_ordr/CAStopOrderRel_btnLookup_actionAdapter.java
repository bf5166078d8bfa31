/*
 * Hands each action event directly to btnLookup_actionPerformed on the CAStopOrderRel instance
 * stored by its constructor, adding no logic.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderRel_btnLookup_actionAdapter implements ActionListener {
CAStopOrderRel adaptee;

CAStopOrderRel_btnLookup_actionAdapter(CAStopOrderRel adaptee) {
this.adaptee = adaptee;
}

public void actionPerformed(ActionEvent e) {
adaptee.btnLookup_actionPerformed(e);
}
}
