/*
 * Forwards presses and releases on grcTransferTo to FTOwnDelete's grcTransferTo_mousePressed and
 * grcTransferTo_mouseReleased; within one gesture Swing delivers the press before the release.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTOwnDelete_grcTransferTo_mouseAdapter extends MouseAdapter {

  FTOwnDelete adaptee;

  FTOwnDelete_grcTransferTo_mouseAdapter(FTOwnDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.grcTransferTo_mouseReleased(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.grcTransferTo_mousePressed(e);
  }
}
