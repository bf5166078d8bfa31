/*
 * Forwards Display button clicks to btnDisplay_actionPerformed on the
 * FTRetRedPartialPaymentSelection panel given at construction, so that panel handles them.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedPartialPaymentSelection_btnDisplay_actionAdapter
    implements java.awt.event.ActionListener {
  FTRetRedPartialPaymentSelection adaptee;

  FTRetRedPartialPaymentSelection_btnDisplay_actionAdapter(FTRetRedPartialPaymentSelection
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnDisplay_actionPerformed(e);
  }
}
