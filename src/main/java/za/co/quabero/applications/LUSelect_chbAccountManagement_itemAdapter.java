/*
 * Passes each item state change it receives straight to
 * LUSelect.chbAccountManagement_itemStateChanged, with the same event object and nothing else
 * done.
 */
package za.co.quabero.applications;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LUSelect_chbAccountManagement_itemAdapter implements ItemListener {
  LUSelect adaptee;

  LUSelect_chbAccountManagement_itemAdapter(LUSelect adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbAccountManagement_itemStateChanged(e);
  }
}
