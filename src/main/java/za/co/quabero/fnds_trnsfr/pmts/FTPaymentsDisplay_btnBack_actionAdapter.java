/*
 * Relays each action event, unchanged, to btnBack_actionPerformed on the wrapped
 * FTPaymentsDisplay.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsDisplay_btnBack_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsDisplay adaptee;

  FTPaymentsDisplay_btnBack_actionAdapter(FTPaymentsDisplay adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // A null adaptee throws NullPointerException here, on delivery.
    adaptee.btnBack_actionPerformed(e);
  }
}
