/*
 * Forwards mouse enter and exit events to the matching txfActionDate handlers on the held
 * FTPaymentsCreate; clicks, presses and releases keep MouseAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTPaymentsCreate_txfActionDate_mouseAdapter extends MouseAdapter {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_txfActionDate_mouseAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.txfActionDate_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.txfActionDate_mouseExited(e);
  }
}
