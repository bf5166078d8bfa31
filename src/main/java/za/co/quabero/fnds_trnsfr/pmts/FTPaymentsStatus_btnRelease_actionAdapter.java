/*
 * Forwards each action event it receives to btnRelease_actionPerformed on the FTPaymentsStatus
 * instance given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsStatus_btnRelease_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsStatus adaptee;

  FTPaymentsStatus_btnRelease_actionAdapter(FTPaymentsStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnRelease_actionPerformed(e);
  }
}
