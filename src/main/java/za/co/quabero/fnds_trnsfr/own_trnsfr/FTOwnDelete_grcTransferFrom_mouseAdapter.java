/*
 * Forwards only mouse releases on grcTransferFrom to FTOwnDelete.grcTransferFrom_mouseReleased;
 * clicks, presses and other callbacks keep MouseAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnDelete_grcTransferFrom_mouseAdapter extends MouseAdapter {

  FTOwnDelete adaptee;

  FTOwnDelete_grcTransferFrom_mouseAdapter(FTOwnDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.grcTransferFrom_mouseReleased(e);
  }
}
