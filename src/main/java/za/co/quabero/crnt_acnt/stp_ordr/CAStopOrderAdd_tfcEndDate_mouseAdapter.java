package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse enter and exit show and clear the field's hint in the status bar.
 */
class CAStopOrderAdd_tfcEndDate_mouseAdapter extends MouseAdapter {
  CAStopOrderAdd adaptee;

  CAStopOrderAdd_tfcEndDate_mouseAdapter(CAStopOrderAdd adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.tfcEndDate_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.tfcEndDate_mouseExited(e);
  }
}
