/*
 * Passes every item-state change it receives, unchanged, to chbReturn_itemStateChanged on the
 * FTRetRedElectronicSelection given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTRetRedElectronicSelection_chbAllTrans3_itemAdapter implements ItemListener {
  FTRetRedElectronicSelection adaptee;

  FTRetRedElectronicSelection_chbAllTrans3_itemAdapter(FTRetRedElectronicSelection adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbReturn_itemStateChanged(e);
  }
}
