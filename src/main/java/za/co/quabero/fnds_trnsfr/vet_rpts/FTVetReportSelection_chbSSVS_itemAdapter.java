/*
 * Forwards each item state change it receives to chbSSVS_itemStateChanged on the
 * FTVetReportSelection given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTVetReportSelection_chbSSVS_itemAdapter implements ItemListener {
  FTVetReportSelection adaptee;

  FTVetReportSelection_chbSSVS_itemAdapter(FTVetReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbSSVS_itemStateChanged(e);
  }
}
