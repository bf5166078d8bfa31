package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button click unchanged to the add panel.
 */
class CAStopOrderAdd_btnLookup_actionAdapter implements ActionListener {
  CAStopOrderAdd adaptee;

  CAStopOrderAdd_btnLookup_actionAdapter(CAStopOrderAdd adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnLookup_actionPerformed(e);
  }
}
