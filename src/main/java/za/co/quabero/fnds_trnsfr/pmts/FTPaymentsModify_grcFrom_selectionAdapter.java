/*
 * Routes JBCL matrix selection changes to FTPaymentsModify.grcFrom_selectionChanged; only
 * selectionChanged is overridden, so item and range notifications fall back to the adapter's empty
 * defaults.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class FTPaymentsModify_grcFrom_selectionAdapter extends MatrixSelectionAdapter {
  FTPaymentsModify adaptee;

  FTPaymentsModify_grcFrom_selectionAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcFrom_selectionChanged(e);
  }
}
