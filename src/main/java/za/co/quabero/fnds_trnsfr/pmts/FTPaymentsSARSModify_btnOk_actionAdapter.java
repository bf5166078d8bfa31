/*
 * Relays each action event, unchanged, to btnOk_actionPerformed on the FTPaymentsSARSModify screen
 * given to the constructor. The handler runs inside this call.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSModify_btnOk_actionAdapter implements ActionListener
{
  FTPaymentsSARSModify adaptee;

  FTPaymentsSARSModify_btnOk_actionAdapter(FTPaymentsSARSModify adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnOk_actionPerformed(e);
  }
}
