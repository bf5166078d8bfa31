/*
 * Passes every item-state change it receives, unchanged, to chbNado_itemStateChanged on the
 * FTRetRedElectronicSelection given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTRetRedElectronicSelection_chbNado_itemAdapter implements ItemListener {
  FTRetRedElectronicSelection adaptee;

  FTRetRedElectronicSelection_chbNado_itemAdapter(FTRetRedElectronicSelection adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbNado_itemStateChanged(e);
  }
}
