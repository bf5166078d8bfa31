/*
 * Sends only focus loss on its component to FTPaymentsModify.txfStatementRef_focusLost; focus
 * gained is ignored through the empty FocusAdapter default.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTPaymentsModify_txfStatementRef_focusAdapter extends FocusAdapter {
  FTPaymentsModify adaptee;

  FTPaymentsModify_txfStatementRef_focusAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txfStatementRef_focusLost(e);
  }
}
