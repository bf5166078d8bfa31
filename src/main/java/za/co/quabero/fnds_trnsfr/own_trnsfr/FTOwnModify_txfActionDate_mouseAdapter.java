/*
 * Forwards only mouse enter and exit on txfActionDate to FTOwnModify.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnModify_txfActionDate_mouseAdapter extends MouseAdapter {
  FTOwnModify adaptee;

  FTOwnModify_txfActionDate_mouseAdapter(FTOwnModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Clicks, presses and releases are not overridden, so they fall to MouseAdapter's empty
   * defaults.
   */
  public void mouseEntered(MouseEvent e) {
    adaptee.txfActionDate_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.txfActionDate_mouseExited(e);
  }
}
