/*
 * Passes focus-lost events to txfDescription_focusLost on its FTPaymentsSARSCreate screen.
 * Focus-gained keeps the empty default inherited from FocusAdapter.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSCreate_txfDescription_focusAdapter extends FocusAdapter
{
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_txfDescription_focusAdapter(FTPaymentsSARSCreate adaptee)
  {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfDescription_focusLost(e);
  }
}
