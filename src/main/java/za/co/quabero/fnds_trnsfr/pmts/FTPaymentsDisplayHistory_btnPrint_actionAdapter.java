/*
 * Relays each action event, unchanged, to btnPrint_actionPerformed on the wrapped
 * FTPaymentsDisplayHistory.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsDisplayHistory_btnPrint_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsDisplayHistory adaptee;

  FTPaymentsDisplayHistory_btnPrint_actionAdapter(FTPaymentsDisplayHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // A null adaptee fails here with NullPointerException at event time.
    adaptee.btnPrint_actionPerformed(e);
  }
}
