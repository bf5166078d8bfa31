/*
 * Relays each action event, unchanged, to btnSearch_actionPerformed on the wrapped
 * FTPaymentsDisplayHistory.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsDisplayHistory_btnSearch_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsDisplayHistory adaptee;

  FTPaymentsDisplayHistory_btnSearch_actionAdapter(FTPaymentsDisplayHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // A null adaptee fails here with NullPointerException at event time.
    adaptee.btnSearch_actionPerformed(e);
  }
}
