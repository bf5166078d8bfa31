/*
 * Routes all three matrix selection callbacks to the single grcTo_selectionChanged handler of the
 * held FTPaymentsCreate.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class FTPaymentsCreate_grcTo_selectionAdapter extends MatrixSelectionAdapter {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_grcTo_selectionAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Whole, item and range selection changes share one handler, so it receives only the event to
   * tell them apart.
   */
  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionChanged(e);
  }
  public void selectionItemChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionChanged(e);
  }
  public void selectionRangeChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionChanged(e);
  }
}
