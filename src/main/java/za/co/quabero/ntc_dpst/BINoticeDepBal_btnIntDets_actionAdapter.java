package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button click unchanged to the notice deposit panel.
 */
class BINoticeDepBal_btnIntDets_actionAdapter implements ActionListener {
  BINoticeDepBal adaptee;

  BINoticeDepBal_btnIntDets_actionAdapter(BINoticeDepBal adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnIntDets_actionPerformed(e);
  }
}
