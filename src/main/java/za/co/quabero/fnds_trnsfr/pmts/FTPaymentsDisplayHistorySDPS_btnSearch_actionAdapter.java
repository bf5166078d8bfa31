/*
 * Relays each action event, unchanged, to btnSearch_actionPerformed on the wrapped
 * FTPaymentsDisplayHistorySDPS.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsDisplayHistorySDPS_btnSearch_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsDisplayHistorySDPS adaptee;

  FTPaymentsDisplayHistorySDPS_btnSearch_actionAdapter(FTPaymentsDisplayHistorySDPS adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // A null adaptee throws NullPointerException here, when the event is delivered.
    adaptee.btnSearch_actionPerformed(e);
  }
}
