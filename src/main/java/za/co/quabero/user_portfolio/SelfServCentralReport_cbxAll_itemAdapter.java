/*
 * Forwards item changes on the Select All box to cbxAll_itemStateChanged on its panel.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelfServCentralReport_cbxAll_itemAdapter implements
    ItemListener {
  SelfServCentralReport adaptee;

  SelfServCentralReport_cbxAll_itemAdapter(SelfServCentralReport adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.cbxAll_itemStateChanged(e);
  }
}
