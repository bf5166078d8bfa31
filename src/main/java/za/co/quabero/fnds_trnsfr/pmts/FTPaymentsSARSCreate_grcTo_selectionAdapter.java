/*
 * Forwards all three selection notifications from a matrix selection model to the matching grcTo
 * handlers on its FTPaymentsSARSCreate screen. Each event object is passed on unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSCreate_grcTo_selectionAdapter extends MatrixSelectionAdapter
{
  /**
   * Set once by the constructor and never reassigned. Every forwarded call lands on this one
   * screen instance.
   */
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_grcTo_selectionAdapter(FTPaymentsSARSCreate adaptee)
  {
    this.adaptee = adaptee;
  }

  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionChanged(e);
  }

  public void selectionItemChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionItemChanged(e);
  }

  public void selectionRangeChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionRangeChanged(e);
  }
}
