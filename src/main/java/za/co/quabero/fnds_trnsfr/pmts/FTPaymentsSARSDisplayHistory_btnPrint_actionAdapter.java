/*
 * Relays each action event, unchanged, to btnPrint_actionPerformed on the
 * FTPaymentsSARSDisplayHistory screen given to the constructor. The handler runs inside this call.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSDisplayHistory_btnPrint_actionAdapter implements ActionListener
{
  FTPaymentsSARSDisplayHistory adaptee;

  FTPaymentsSARSDisplayHistory_btnPrint_actionAdapter(FTPaymentsSARSDisplayHistory adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
