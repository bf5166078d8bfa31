/*
 * Sends pointer entry and exit over txfGeneralRef to FTOwnCreate's txfGeneralRef_mouseEntered and
 * txfGeneralRef_mouseExited; clicks, presses and releases fall through to MouseAdapter's empty
 * defaults.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnCreate_txfGeneralRef_mouseAdapter extends MouseAdapter {

  FTOwnCreate adaptee;

  FTOwnCreate_txfGeneralRef_mouseAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.txfGeneralRef_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.txfGeneralRef_mouseExited(e);
  }
}
