/*
 * Forwards Help button clicks to btnHelp_actionPerformed on the FTRetRedPartialPaymentSelection
 * panel given at construction, which opens that screen's help page.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedPartialPaymentSelection_btnHelp_actionAdapter
    implements java.awt.event.ActionListener {
  FTRetRedPartialPaymentSelection adaptee;

  FTRetRedPartialPaymentSelection_btnHelp_actionAdapter(FTRetRedPartialPaymentSelection
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
