/*
 * Passes componentShown events to this_componentShown on the FTRetRedPartialPaymentSelection panel
 * given at construction, so its dates refresh on every display.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentEvent;

class FTRetRedPartialPaymentSelection_this_componentAdapter
    extends java.awt.event.ComponentAdapter {
  FTRetRedPartialPaymentSelection adaptee;

  FTRetRedPartialPaymentSelection_this_componentAdapter(
      FTRetRedPartialPaymentSelection adaptee) {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
