/*
 * Each selection or deselection of chbDeleteAll reaches FTOwnDelete.chbDeleteAll_itemStateChanged
 * with the original ItemEvent.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTOwnDelete_chbDeleteAll_itemAdapter implements ItemListener {

  FTOwnDelete adaptee;

  FTOwnDelete_chbDeleteAll_itemAdapter(FTOwnDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent ie) {
    adaptee.chbDeleteAll_itemStateChanged(ie);
  }
}
