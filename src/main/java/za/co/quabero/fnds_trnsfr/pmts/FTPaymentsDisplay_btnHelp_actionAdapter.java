/*
 * Relays each action event, unchanged, to btnHelp_actionPerformed on the wrapped
 * FTPaymentsDisplay.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsDisplay_btnHelp_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsDisplay adaptee;

  FTPaymentsDisplay_btnHelp_actionAdapter(FTPaymentsDisplay adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    // A null adaptee throws NullPointerException here, on delivery.
    adaptee.btnHelp_actionPerformed(e);
  }
}
