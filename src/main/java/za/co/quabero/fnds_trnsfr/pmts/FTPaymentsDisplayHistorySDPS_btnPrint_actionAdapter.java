/*
 * Relays each action event, unchanged, to btnPrint_actionPerformed on the wrapped
 * FTPaymentsDisplayHistorySDPS.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsDisplayHistorySDPS_btnPrint_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsDisplayHistorySDPS adaptee;

  FTPaymentsDisplayHistorySDPS_btnPrint_actionAdapter(FTPaymentsDisplayHistorySDPS adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // A null adaptee throws NullPointerException here, when the event is delivered.
    adaptee.btnPrint_actionPerformed(e);
  }
}
