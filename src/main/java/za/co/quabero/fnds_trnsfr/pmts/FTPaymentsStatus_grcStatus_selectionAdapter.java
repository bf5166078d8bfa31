/*
 * Relays matrix selection changes to grcStatus_selectionChanged on the held FTPaymentsStatus; any
 * other MatrixSelectionAdapter callbacks keep their inherited behaviour.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionEvent;

class FTPaymentsStatus_grcStatus_selectionAdapter extends com.borland.jbcl.model.MatrixSelectionAdapter {
  FTPaymentsStatus adaptee;

  FTPaymentsStatus_grcStatus_selectionAdapter(FTPaymentsStatus adaptee) {
    this.adaptee = adaptee;
  }

  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcStatus_selectionChanged(e);
  }
}
