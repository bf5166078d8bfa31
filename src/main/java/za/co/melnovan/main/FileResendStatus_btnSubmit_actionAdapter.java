package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes Submit button clicks to FileResendStatus, which submits the resend request.
 */
class FileResendStatus_btnSubmit_actionAdapter implements ActionListener {
  FileResendStatus adaptee;

  FileResendStatus_btnSubmit_actionAdapter(FileResendStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSubmit_actionPerformed(e);
  }
}
