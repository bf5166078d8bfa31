/*
 * Funnels all three kinds of JBCL matrix selection notification into the single handler
 * FTPaymentsModify.grcTo_selectionChanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class FTPaymentsModify_grcTo_selectionAdapter extends MatrixSelectionAdapter {
  FTPaymentsModify adaptee;

  FTPaymentsModify_grcTo_selectionAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionChanged(e);
  }
  /**
   * Item and range changes call the same handler as a whole selection change, so it must tell them
   * apart from the event itself, if at all.
   */
  public void selectionItemChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionChanged(e);
  }
  public void selectionRangeChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionChanged(e);
  }
}
