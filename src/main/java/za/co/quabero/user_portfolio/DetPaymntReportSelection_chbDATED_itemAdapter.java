/*
 * Passes every item state change it receives to chbDated_itemStateChanged, whose name differs in
 * case from this class, on the stored DetPaymntReportSelection.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DetPaymntReportSelection_chbDATED_itemAdapter implements ItemListener {
  DetPaymntReportSelection adaptee;

  DetPaymntReportSelection_chbDATED_itemAdapter(DetPaymntReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbDated_itemStateChanged(e);
  }
}
