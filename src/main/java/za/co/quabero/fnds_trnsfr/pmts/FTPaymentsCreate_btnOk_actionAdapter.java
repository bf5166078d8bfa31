/*
 * Forwards each action event it receives, unchanged, to btnOk_actionPerformed on the
 * FTPaymentsCreate instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsCreate_btnOk_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_btnOk_actionAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOk_actionPerformed(e);
  }
}
