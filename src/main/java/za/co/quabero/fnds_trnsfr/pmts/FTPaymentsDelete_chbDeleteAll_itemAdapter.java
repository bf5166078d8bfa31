/*
 * Forwards every item state change, both selection and deselection, to
 * chbDeleteAll_itemStateChanged on the FTPaymentsDelete instance held from construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ItemEvent;

class FTPaymentsDelete_chbDeleteAll_itemAdapter implements java.awt.event.ItemListener {
  FTPaymentsDelete adaptee;

  FTPaymentsDelete_chbDeleteAll_itemAdapter(FTPaymentsDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbDeleteAll_itemStateChanged(e);
  }
}
