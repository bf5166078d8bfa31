/*
 * Forwards focus-lost events to txfStatementRef_focusLost on the held FTPaymentsCreate; gaining
 * focus keeps FocusAdapter's empty default, doing nothing.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTPaymentsCreate_txfStatementRef_focusAdapter extends FocusAdapter {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_txfStatementRef_focusAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txfStatementRef_focusLost(e);
  }
}
