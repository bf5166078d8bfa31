/*
 * Forwards focus-lost events to txfActionDate_focusLost on the held FTPaymentsCreate; gaining
 * focus keeps FocusAdapter's empty default.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTPaymentsCreate_txfActionDate_focusAdapter extends FocusAdapter {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_txfActionDate_focusAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txfActionDate_focusLost(e);
  }
}
