/*
 * Sends pointer entry and exit over txfActionDate to FTOwnCreate's txfActionDate_mouseEntered and
 * txfActionDate_mouseExited; clicks, presses and releases fall through to MouseAdapter's empty
 * defaults.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnCreate_txfActionDate_mouseAdapter extends MouseAdapter {

  FTOwnCreate adaptee;

  FTOwnCreate_txfActionDate_mouseAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.txfActionDate_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.txfActionDate_mouseExited(e);
  }
}
