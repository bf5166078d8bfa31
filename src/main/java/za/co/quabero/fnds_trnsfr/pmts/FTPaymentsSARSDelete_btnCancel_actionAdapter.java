/*
 * Relays each action event, unchanged, to btnCancel_actionPerformed on the FTPaymentsSARSDelete
 * screen given to the constructor. The handler runs inside this call.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSDelete_btnCancel_actionAdapter implements ActionListener
{
  FTPaymentsSARSDelete adaptee;

  FTPaymentsSARSDelete_btnCancel_actionAdapter(FTPaymentsSARSDelete adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
