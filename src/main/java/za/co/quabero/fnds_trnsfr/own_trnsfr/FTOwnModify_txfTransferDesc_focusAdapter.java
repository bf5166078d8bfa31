/*
 * Forwards only focus loss on txfTransferDesc to FTOwnModify; focus gain falls to FocusAdapter's
 * empty default.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTOwnModify_txfTransferDesc_focusAdapter extends FocusAdapter {
  FTOwnModify adaptee;

  FTOwnModify_txfTransferDesc_focusAdapter(FTOwnModify adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txfTransferDesc_focusLost(e);
  }
}
