/*
 * Relays matrix selection changes, unchanged, to grcFrom_selectionChanged on the wrapped
 * FTPaymentsDisplay.
 */
package za.co.quabero.fnds_trnsfr.pmts;

class FTPaymentsDisplay_grcFrom_selectionAdapter extends com.borland.jbcl.model.MatrixSelectionAdapter {
  FTPaymentsDisplay adaptee;

  FTPaymentsDisplay_grcFrom_selectionAdapter(FTPaymentsDisplay adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Other MatrixSelectionAdapter callbacks keep their inherited behaviour.
   */
  public void selectionChanged(com.borland.jbcl.model.MatrixSelectionEvent e) {
    adaptee.grcFrom_selectionChanged(e);
  }
}
