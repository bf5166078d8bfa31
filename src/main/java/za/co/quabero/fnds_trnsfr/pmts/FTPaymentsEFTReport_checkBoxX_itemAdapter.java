/*
 * Forwards item events from the boxes 0522, 0523 and 0524 to checkBoxX_itemStateChanged on the
 * FTPaymentsEFTReport panel given at construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTPaymentsEFTReport_checkBoxX_itemAdapter implements ItemListener {
  FTPaymentsEFTReport adaptee;

  FTPaymentsEFTReport_checkBoxX_itemAdapter(FTPaymentsEFTReport adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.checkBoxX_itemStateChanged(e);
  }
}
