/*
 * Passes each item state change it receives straight to LUSelect.chbOpLog_itemStateChanged, with
 * the same event object and nothing else done.
 */
package za.co.quabero.applications;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LUSelect_chbOpLog_itemAdapter implements ItemListener {
  LUSelect adaptee;

  LUSelect_chbOpLog_itemAdapter(LUSelect adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbOpLog_itemStateChanged(e);
  }
}
