/*
 * Passes every item state change it receives to chbBEFT_itemStateChanged on the
 * DetPaymntReportSelection given at construction, holding no other state.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DetPaymntReportSelection_chbBEFT_itemAdapter implements ItemListener {
  DetPaymntReportSelection adaptee;

  DetPaymntReportSelection_chbBEFT_itemAdapter(DetPaymntReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbBEFT_itemStateChanged(e);
  }
}
