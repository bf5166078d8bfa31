/*
 * Only focus loss on txfTransferDesc is forwarded, to FTOwnCreate.txfTransferDesc_focusLost; focus
 * gain keeps FocusAdapter's empty default.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTOwnCreate_txfTransferDesc_focusAdapter extends FocusAdapter {

  FTOwnCreate adaptee;

  FTOwnCreate_txfTransferDesc_focusAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.txfTransferDesc_focusLost(e);
  }
}
