/*
 * Forwards selection-changed notifications to grcFrom_selectionChanged on its
 * FTPaymentsSARSDisplay screen. Item and range changes are not overridden here and go unhandled.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSDisplay_grcFrom_selectionAdapter extends MatrixSelectionAdapter
{
  FTPaymentsSARSDisplay adaptee;

  FTPaymentsSARSDisplay_grcFrom_selectionAdapter(FTPaymentsSARSDisplay adaptee)
  {
    this.adaptee = adaptee;
  }

  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcFrom_selectionChanged(e);
  }
}
