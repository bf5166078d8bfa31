package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button click unchanged to the notice deposit panel.
 */
class BINoticeDepBal_btnIntPrt_actionAdapter implements ActionListener {
  BINoticeDepBal adaptee;

  BINoticeDepBal_btnIntPrt_actionAdapter(BINoticeDepBal adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnIntPrt_actionPerformed(e);
  }
}
