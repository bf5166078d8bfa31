/*
 * Passes every item-state change it receives, unchanged, to chbBeft_itemStateChanged on the
 * FTRetRedElectronicSelection given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTRetRedElectronicSelection_chbBeft_itemAdapter implements ItemListener {
  FTRetRedElectronicSelection adaptee;

  FTRetRedElectronicSelection_chbBeft_itemAdapter(FTRetRedElectronicSelection adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbBeft_itemStateChanged(e);
  }
}
