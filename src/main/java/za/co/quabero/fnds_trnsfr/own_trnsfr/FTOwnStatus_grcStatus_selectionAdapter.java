/*
 * Forwards matrix selection changes from grcStatus to FTOwnStatus.grcStatus_selectionChanged; any
 * other MatrixSelectionAdapter callback keeps its inherited behaviour.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class FTOwnStatus_grcStatus_selectionAdapter extends MatrixSelectionAdapter {
  FTOwnStatus adaptee;

  FTOwnStatus_grcStatus_selectionAdapter(FTOwnStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcStatus_selectionChanged(e);
  }
}
