/*
 * Sends only focus loss on its component to FTPaymentsModify.txfActionDate_focusLost; focus gained
 * keeps the FocusAdapter default, which does nothing.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTPaymentsModify_txfActionDate_focusAdapter extends FocusAdapter {
  FTPaymentsModify adaptee;

  FTPaymentsModify_txfActionDate_focusAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txfActionDate_focusLost(e);
  }
}
