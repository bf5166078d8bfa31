/*
 * Forwards Search button clicks to btnSearch_actionPerformed on the FTRetRedPartialPaymentDetails
 * instance given at construction, so that screen handles the event.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedPartialPaymentDetails_btnSearch_actionAdapter
    implements java.awt.event.ActionListener {
  FTRetRedPartialPaymentDetails adaptee;

  FTRetRedPartialPaymentDetails_btnSearch_actionAdapter(FTRetRedPartialPaymentDetails
      adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}
