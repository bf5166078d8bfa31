/*
 * Overrides only mouseClicked, forwarding clicks on grcTransferTo to
 * FTOwnCreate.grcTransferTo_mouseClicked; other mouse callbacks keep MouseAdapter's empty
 * defaults.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnCreate_grcTransferTo_mouseAdapter extends MouseAdapter {

  FTOwnCreate adaptee;

  FTOwnCreate_grcTransferTo_mouseAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.grcTransferTo_mouseClicked(e);
  }
}
