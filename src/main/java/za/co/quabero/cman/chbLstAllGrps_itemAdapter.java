/*
 * Forwards each item state change it receives to chbLstAllGrps_itemStateChanged on the CM2900
 * passed to its constructor.
 */
package za.co.quabero.cman;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class chbLstAllGrps_itemAdapter implements ItemListener {
  CM2900 adaptee;

  chbLstAllGrps_itemAdapter(CM2900 adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbLstAllGrps_itemStateChanged(e);
  }
}
