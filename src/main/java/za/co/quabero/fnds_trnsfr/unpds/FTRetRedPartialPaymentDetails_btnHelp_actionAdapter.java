/*
 * Forwards Help button clicks to btnHelp_actionPerformed on the FTRetRedPartialPaymentDetails
 * instance given at construction, so that screen handles the event.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedPartialPaymentDetails_btnHelp_actionAdapter
    implements java.awt.event.ActionListener {
  FTRetRedPartialPaymentDetails adaptee;

  FTRetRedPartialPaymentDetails_btnHelp_actionAdapter(FTRetRedPartialPaymentDetails
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
