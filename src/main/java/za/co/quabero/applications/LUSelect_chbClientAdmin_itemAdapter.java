/*
 * Passes each item state change it receives straight to LUSelect.chbClientAdmin_itemStateChanged,
 * with the same event object and nothing else done.
 */
package za.co.quabero.applications;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LUSelect_chbClientAdmin_itemAdapter implements ItemListener {
  LUSelect adaptee;

  LUSelect_chbClientAdmin_itemAdapter(LUSelect adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbClientAdmin_itemStateChanged(e);
  }
}
