/*
 * Passes focus-lost events to txfActionDate_focusLost on its FTPaymentsSARSCreate screen.
 * Focus-gained keeps the empty default inherited from FocusAdapter.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSCreate_txfActionDate_focusAdapter extends FocusAdapter
{
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_txfActionDate_focusAdapter(FTPaymentsSARSCreate adaptee)
  {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfActionDate_focusLost(e);
  }
}
