/*
 * Forwards item events from the six print-only boxes to checkBox_itemStateChanged on the
 * FTPaymentsEFTReport panel given at construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTPaymentsEFTReport_checkBox_itemAdapter implements ItemListener {
  FTPaymentsEFTReport adaptee;

  FTPaymentsEFTReport_checkBox_itemAdapter(FTPaymentsEFTReport adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.checkBox_itemStateChanged(e);
  }
}
