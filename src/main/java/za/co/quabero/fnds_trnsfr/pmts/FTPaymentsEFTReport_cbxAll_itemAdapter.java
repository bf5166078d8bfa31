/*
 * Forwards each item event from cbxAll to cbxAll_itemStateChanged on the FTPaymentsEFTReport panel
 * given at construction, where the selection logic lives.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTPaymentsEFTReport_cbxAll_itemAdapter implements ItemListener {
  FTPaymentsEFTReport adaptee;

  FTPaymentsEFTReport_cbxAll_itemAdapter(FTPaymentsEFTReport adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.cbxAll_itemStateChanged(e);
  }
}
