/*
 * Relays each action event, unchanged, to btnHelp_actionPerformed on the FTPaymentsSARSModify
 * screen given to the constructor. The handler runs inside this call.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSModify_btnHelp_actionAdapter implements ActionListener
{
  FTPaymentsSARSModify adaptee;

  FTPaymentsSARSModify_btnHelp_actionAdapter(FTPaymentsSARSModify adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
