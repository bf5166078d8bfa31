/*
 * Relays AWT item events to chbAll_itemStateChanged on the wrapped FTCDISelection.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ItemEvent;

class FTCDISelection_chbAll_itemAdapter implements java.awt.event.ItemListener {
  FTCDISelection adaptee;

  FTCDISelection_chbAll_itemAdapter(FTCDISelection adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Passes the event on unchanged, so the adaptee reads the new item state from it.
   */
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbAll_itemStateChanged(e);
  }
}
