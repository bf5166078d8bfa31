/*
 * Passes componentShown events to this_componentShown on the FTRetRedPartialPaymentDetails
 * instance given at construction; other component events are ignored.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentEvent;

class FTRetRedPartialPaymentDetails_this_componentAdapter
    extends java.awt.event.ComponentAdapter {
  FTRetRedPartialPaymentDetails adaptee;

  FTRetRedPartialPaymentDetails_this_componentAdapter(FTRetRedPartialPaymentDetails
      adaptee) {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
