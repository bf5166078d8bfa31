/*
 * Forwards mouse clicks to grcFrom_mouseClicked on its FTPaymentsSARSDisplayHistory screen.
 * Entered, exited, pressed and released events keep MouseAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSDisplayHistory_grcFrom_mouseAdapter extends MouseAdapter
{
  FTPaymentsSARSDisplayHistory adaptee;

  FTPaymentsSARSDisplayHistory_grcFrom_mouseAdapter(FTPaymentsSARSDisplayHistory adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.grcFrom_mouseClicked(e);
  }
}
