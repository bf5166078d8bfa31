/*
 * Action listener that keeps one CAStopOrderRel and forwards each event, as received, to that
 * instance's btnHelp_actionPerformed method.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStopOrderRel_btnHelp_actionAdapter implements ActionListener {
 CAStopOrderRel adaptee;

 CAStopOrderRel_btnHelp_actionAdapter(CAStopOrderRel adaptee) {
   this.adaptee = adaptee;
 }
 public void actionPerformed(ActionEvent e) {
   adaptee.btnHelp_actionPerformed(e);
 }
}
