/*
 * Relays each action event, unchanged, to btnSearch_actionPerformed on the wrapped
 * FTPaymentsDisplay.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsDisplay_btnSearch_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsDisplay adaptee;

  FTPaymentsDisplay_btnSearch_actionAdapter(FTPaymentsDisplay adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // A null adaptee throws NullPointerException here, on delivery.
    adaptee.btnSearch_actionPerformed(e);
  }
}
