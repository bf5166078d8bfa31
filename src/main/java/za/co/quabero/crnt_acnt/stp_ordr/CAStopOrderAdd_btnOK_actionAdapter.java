package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button click unchanged to the add panel.
 */
class CAStopOrderAdd_btnOK_actionAdapter implements ActionListener {
  CAStopOrderAdd adaptee;

  CAStopOrderAdd_btnOK_actionAdapter(CAStopOrderAdd adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnOK_actionPerformed(e);
  }
}
