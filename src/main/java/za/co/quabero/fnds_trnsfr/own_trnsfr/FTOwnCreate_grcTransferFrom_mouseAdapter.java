/*
 * Overrides only mouseClicked, so clicks on grcTransferFrom go to
 * FTOwnCreate.grcTransferFrom_mouseClicked and other mouse events are ignored.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnCreate_grcTransferFrom_mouseAdapter extends MouseAdapter {

  FTOwnCreate adaptee;

  FTOwnCreate_grcTransferFrom_mouseAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.grcTransferFrom_mouseClicked(e);
  }
}
