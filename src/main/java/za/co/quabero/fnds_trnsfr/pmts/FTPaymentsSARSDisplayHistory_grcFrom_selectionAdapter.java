/*
 * Forwards selection-changed notifications to grcFrom_selectionChanged on its
 * FTPaymentsSARSDisplayHistory screen. Item and range changes are not overridden here.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSDisplayHistory_grcFrom_selectionAdapter extends MatrixSelectionAdapter
{
  FTPaymentsSARSDisplayHistory adaptee;

  FTPaymentsSARSDisplayHistory_grcFrom_selectionAdapter(FTPaymentsSARSDisplayHistory adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Only the whole-selection callback is forwarded. Item-level or range-level changes reach the
   * screen only if they also fire this one.
   */
  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcFrom_selectionChanged(e);
  }
}
