/*
 * Forwards item changes on one report checkbox to checkBox_itemStateChanged, which keeps the
 * ticked-box registry.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelfServCentralReport_checkBox_itemAdapter implements
    ItemListener {
  SelfServCentralReport adaptee;

  SelfServCentralReport_checkBox_itemAdapter(SelfServCentralReport adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.checkBox_itemStateChanged(e);
  }
}
