/*
 * Passes every item state change it receives to chbSDPS_itemStateChanged on the
 * DetPaymntReportSelection given at construction, holding no other state.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DetPaymntReportSelection_chbSDPS_itemAdapter implements ItemListener {
  DetPaymntReportSelection adaptee;

  DetPaymntReportSelection_chbSDPS_itemAdapter(DetPaymntReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbSDPS_itemStateChanged(e);
  }
}
