/*
 * Forwards Export button clicks to btnExport_actionPerformed on the FTRetRedPartialPaymentDetails
 * instance given at construction, so that screen handles the event.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedPartialPaymentDetails_btnExport_actionAdapter
    implements java.awt.event.ActionListener {
  FTRetRedPartialPaymentDetails adaptee;

  FTRetRedPartialPaymentDetails_btnExport_actionAdapter(FTRetRedPartialPaymentDetails
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnExport_actionPerformed(e);
  }
}
