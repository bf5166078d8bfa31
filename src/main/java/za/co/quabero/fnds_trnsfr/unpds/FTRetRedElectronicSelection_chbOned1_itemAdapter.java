/*
 * Passes every item-state change it receives, unchanged, to chbOned1_itemStateChanged on the
 * FTRetRedElectronicSelection given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTRetRedElectronicSelection_chbOned1_itemAdapter implements ItemListener {
  FTRetRedElectronicSelection adaptee;

  FTRetRedElectronicSelection_chbOned1_itemAdapter(FTRetRedElectronicSelection adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbOned1_itemStateChanged(e);
  }
}
