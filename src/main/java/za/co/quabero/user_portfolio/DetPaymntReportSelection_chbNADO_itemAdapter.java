/*
 * Passes every item state change it receives to chbNADO_itemStateChanged on the
 * DetPaymntReportSelection given at construction, holding no other state.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DetPaymntReportSelection_chbNADO_itemAdapter implements ItemListener {
  DetPaymntReportSelection adaptee;

  DetPaymntReportSelection_chbNADO_itemAdapter(DetPaymntReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbNADO_itemStateChanged(e);
  }
}
