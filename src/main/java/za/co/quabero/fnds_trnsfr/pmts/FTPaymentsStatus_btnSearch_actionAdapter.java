/*
 * Forwards each action event it receives to btnSearch_actionPerformed on the FTPaymentsStatus
 * instance given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsStatus_btnSearch_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsStatus adaptee;

  FTPaymentsStatus_btnSearch_actionAdapter(FTPaymentsStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}
