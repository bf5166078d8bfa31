/*
 * Receives matrix selection changes and hands each one to the grid selection handler of its
 * SequenceResetStatus, while other selection callbacks keep the base adapter's behaviour.
 */
package za.co.melnovan.main;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class SequenceResetStatus_grcSequenceReset_selectionAdapter extends MatrixSelectionAdapter {
  SequenceResetStatus adaptee;

  SequenceResetStatus_grcSequenceReset_selectionAdapter(SequenceResetStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(MatrixSelectionEvent e) {
      adaptee.grcSequenceReset_selectionChanged(e);
  }
}
