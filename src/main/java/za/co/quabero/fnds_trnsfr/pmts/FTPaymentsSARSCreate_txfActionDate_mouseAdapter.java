/*
 * Forwards mouse-entered and mouse-exited events to the matching txfActionDate handlers on its
 * FTPaymentsSARSCreate screen. Clicks, presses and releases keep MouseAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSCreate_txfActionDate_mouseAdapter extends MouseAdapter
{
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_txfActionDate_mouseAdapter(FTPaymentsSARSCreate adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.txfActionDate_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.txfActionDate_mouseExited(e);
  }
}
