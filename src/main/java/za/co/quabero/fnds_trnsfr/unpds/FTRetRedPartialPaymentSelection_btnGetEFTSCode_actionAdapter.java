/*
 * Forwards clicks on the down-arrow lookup button to btnGetEFTSCode_actionPerformed on the
 * FTRetRedPartialPaymentSelection panel given at construction, which opens the company lookup.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedPartialPaymentSelection_btnGetEFTSCode_actionAdapter
    implements java.awt.event.ActionListener {
  FTRetRedPartialPaymentSelection adaptee;

  FTRetRedPartialPaymentSelection_btnGetEFTSCode_actionAdapter(
      FTRetRedPartialPaymentSelection adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnGetEFTSCode_actionPerformed(e);
  }
}
