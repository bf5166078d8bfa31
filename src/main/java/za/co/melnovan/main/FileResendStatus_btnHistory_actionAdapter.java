package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes History button clicks to FileResendStatus, which opens the resend history.
 */
class FileResendStatus_btnHistory_actionAdapter implements ActionListener {
  FileResendStatus adaptee;

  FileResendStatus_btnHistory_actionAdapter(FileResendStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHistory_actionPerformed(e);
  }
}
