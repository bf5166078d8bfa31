package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes Search button clicks to FileResendStatus, which looks up the files that can be resent.
 */
class FileResendStatus_btnFileResendSearch_actionAdapter implements ActionListener {
  FileResendStatus adaptee;

  FileResendStatus_btnFileResendSearch_actionAdapter(FileResendStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnFileResendSearch_actionPerformed(e);
  }
}
