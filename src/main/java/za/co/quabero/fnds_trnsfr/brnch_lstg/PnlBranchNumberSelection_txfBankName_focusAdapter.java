/*
 * Sends focus gained and lost events from the bank name field to the panel, which unticks All
 * Banks on entry and rechecks OK.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PnlBranchNumberSelection_txfBankName_focusAdapter extends FocusAdapter {
  PnlBranchNumberSelection adaptee;

  PnlBranchNumberSelection_txfBankName_focusAdapter(PnlBranchNumberSelection adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txfBankName_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfBankName_focusLost(e);
  }

}
