/*
 * Relays AWT item events to chbCreate_itemStateChanged on the wrapped FTCDISelection.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ItemEvent;

class FTCDISelection_chbCreate_itemAdapter implements java.awt.event.ItemListener {
  /**
   * Set once by the constructor and used for every event this listener receives.
   */
  FTCDISelection adaptee;

  FTCDISelection_chbCreate_itemAdapter(FTCDISelection adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbCreate_itemStateChanged(e);
  }
}
