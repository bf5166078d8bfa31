/*
 * Forwards componentShown events to FTCreditorsCreate.grcCreditorCreate_componentShown on the
 * adaptee given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ComponentEvent;

class FTCreditorsCreate_grcCreditorCreate_componentAdapter extends java.awt.event.ComponentAdapter {
  FTCreditorsCreate adaptee;

  FTCreditorsCreate_grcCreditorCreate_componentAdapter(FTCreditorsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.grcCreditorCreate_componentShown(e);
  }
}
