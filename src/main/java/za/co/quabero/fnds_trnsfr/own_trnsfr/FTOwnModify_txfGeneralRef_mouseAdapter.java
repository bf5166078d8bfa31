/*
 * Forwards only mouse enter and exit on txfGeneralRef to FTOwnModify.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnModify_txfGeneralRef_mouseAdapter extends MouseAdapter {
  FTOwnModify adaptee;

  FTOwnModify_txfGeneralRef_mouseAdapter(FTOwnModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Clicks, presses and releases are not overridden, so MouseAdapter's empty defaults ignore them.
   */
  public void mouseEntered(MouseEvent e) {
    adaptee.txfGeneralRef_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.txfGeneralRef_mouseExited(e);
  }
}
