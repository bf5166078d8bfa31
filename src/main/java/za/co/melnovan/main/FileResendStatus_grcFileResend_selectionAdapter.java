package za.co.melnovan.main;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

/**
 * Forwards grid selection changes, and changes of the selected range, to the owning
 * FileResendStatus form.
 */
class FileResendStatus_grcFileResend_selectionAdapter extends MatrixSelectionAdapter {
  FileResendStatus adaptee;

  FileResendStatus_grcFileResend_selectionAdapter(FileResendStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(MatrixSelectionEvent e) {
      adaptee.grcFileResend_selectionChanged(e);
  }
  public void selectionRangeChanged(MatrixSelectionEvent e) {
      adaptee.grcFileResendStatus_selectionRangeChanged(e);
  }
}
