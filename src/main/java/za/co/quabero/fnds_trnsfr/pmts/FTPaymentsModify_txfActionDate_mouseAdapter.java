/*
 * Sends pointer entry and exit on its component to two separate FTPaymentsModify handlers.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTPaymentsModify_txfActionDate_mouseAdapter extends MouseAdapter {
  FTPaymentsModify adaptee;

  FTPaymentsModify_txfActionDate_mouseAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Clicks, presses and releases are not overridden and so keep the empty MouseAdapter defaults.
   */
  public void mouseEntered(MouseEvent e) {
    adaptee.txfActionDate_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.txfActionDate_mouseExited(e);
  }
}
