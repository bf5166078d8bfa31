/*
 * Relays state changes of the Delete All check box to the screen, which selects or deselects every
 * grid row.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTCDIDelete_chbDeleteAll_itemAdapter implements ItemListener {
  FTCDIDelete adaptee;

  FTCDIDelete_chbDeleteAll_itemAdapter(FTCDIDelete adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chbDeleteAll_itemStateChanged(e);
  }
}
