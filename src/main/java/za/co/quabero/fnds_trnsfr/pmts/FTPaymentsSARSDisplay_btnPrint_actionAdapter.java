/*
 * Relays each action event, unchanged, to btnPrint_actionPerformed on the FTPaymentsSARSDisplay
 * screen given to the constructor. The handler runs inside this call.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSDisplay_btnPrint_actionAdapter implements ActionListener
{
  FTPaymentsSARSDisplay adaptee;

  FTPaymentsSARSDisplay_btnPrint_actionAdapter(FTPaymentsSARSDisplay adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
