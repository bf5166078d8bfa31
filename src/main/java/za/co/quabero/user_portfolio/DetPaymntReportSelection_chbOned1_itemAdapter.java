/*
 * Passes every item state change it receives to chbOned1_itemStateChanged on the
 * DetPaymntReportSelection given at construction, holding no other state.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DetPaymntReportSelection_chbOned1_itemAdapter implements ItemListener {
  DetPaymntReportSelection adaptee;

  DetPaymntReportSelection_chbOned1_itemAdapter(DetPaymntReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbOned1_itemStateChanged(e);
  }
}
