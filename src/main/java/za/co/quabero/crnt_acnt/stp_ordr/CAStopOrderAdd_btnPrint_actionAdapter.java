package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button click unchanged to the add panel.
 */
class CAStopOrderAdd_btnPrint_actionAdapter implements ActionListener {
  CAStopOrderAdd adaptee;

  CAStopOrderAdd_btnPrint_actionAdapter(CAStopOrderAdd adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
