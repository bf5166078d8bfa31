/*
 * Forwards the Help button's action events to FileResendStatus.btnFileResendHelp_actionPerformed,
 * which opens the help page.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileResendStatus_btnFileResendHelp_actionAdapter implements ActionListener {
  FileResendStatus adaptee;

  FileResendStatus_btnFileResendHelp_actionAdapter(FileResendStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnFileResendHelp_actionPerformed(e);
  }
}
