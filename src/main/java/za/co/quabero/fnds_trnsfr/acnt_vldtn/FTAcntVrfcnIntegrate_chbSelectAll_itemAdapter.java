/*
 * Forwards each item state change this listener receives, unchanged, to
 * chbSelectAll_itemStateChanged on the FTAcntVrfcnIntegrate instance supplied to its constructor.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTAcntVrfcnIntegrate_chbSelectAll_itemAdapter implements ItemListener {
  FTAcntVrfcnIntegrate adaptee;

  FTAcntVrfcnIntegrate_chbSelectAll_itemAdapter(FTAcntVrfcnIntegrate adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
	adaptee.chbSelectAll_itemStateChanged(e);
  }
}
