/*
 * Forwards componentShown events for the panel to FTCreditorsCreate.this_componentShown on the
 * adaptee given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ComponentEvent;

class FTCreditorsCreate_this_componentAdapter extends java.awt.event.ComponentAdapter {
  FTCreditorsCreate adaptee;

  FTCreditorsCreate_this_componentAdapter(FTCreditorsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
