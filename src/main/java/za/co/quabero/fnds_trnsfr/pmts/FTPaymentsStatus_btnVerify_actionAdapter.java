/*
 * Forwards each action event it receives to btnVerify_actionPerformed on the FTPaymentsStatus
 * instance given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsStatus_btnVerify_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsStatus adaptee;

  FTPaymentsStatus_btnVerify_actionAdapter(FTPaymentsStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnVerify_actionPerformed(e);
  }
}
