/*
 * Only mouseExited on txfTransferDesc reaches FTOwnCreate.txfTransferDesc_mouseExited; every other
 * mouse callback keeps MouseAdapter's empty default.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnCreate_txfTransferDesc_mouseAdapter extends MouseAdapter {

  FTOwnCreate adaptee;

  FTOwnCreate_txfTransferDesc_mouseAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseExited(MouseEvent e) {
    adaptee.txfTransferDesc_mouseExited(e);
  }
}
