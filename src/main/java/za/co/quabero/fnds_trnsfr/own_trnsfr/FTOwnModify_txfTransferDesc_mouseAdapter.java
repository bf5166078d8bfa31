/*
 * Forwards only mouse exit on txfTransferDesc to FTOwnModify; every other mouse event falls to
 * MouseAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnModify_txfTransferDesc_mouseAdapter extends MouseAdapter {
  FTOwnModify adaptee;

  FTOwnModify_txfTransferDesc_mouseAdapter(FTOwnModify adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseExited(MouseEvent e) {
    adaptee.txfTransferDesc_mouseExited(e);
  }
}
