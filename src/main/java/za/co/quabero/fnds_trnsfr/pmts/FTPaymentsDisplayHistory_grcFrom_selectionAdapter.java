/*
 * Relays matrix selection changes, unchanged, to grcFrom_selectionChanged on the wrapped
 * FTPaymentsDisplayHistory.
 */
package za.co.quabero.fnds_trnsfr.pmts;

class FTPaymentsDisplayHistory_grcFrom_selectionAdapter extends com.borland.jbcl.model.MatrixSelectionAdapter {
  FTPaymentsDisplayHistory adaptee;

  FTPaymentsDisplayHistory_grcFrom_selectionAdapter(FTPaymentsDisplayHistory adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Only selectionChanged is overridden; other MatrixSelectionAdapter callbacks keep their
   * inherited behaviour.
   */
  public void selectionChanged(com.borland.jbcl.model.MatrixSelectionEvent e) {
    adaptee.grcFrom_selectionChanged(e);
  }
}
