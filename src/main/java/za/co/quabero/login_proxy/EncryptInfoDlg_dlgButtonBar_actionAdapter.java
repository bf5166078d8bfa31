/*
 * Forwards each action event from the dialog's button bar to EncryptInfoDlg.processActionEvent.
 */
package za.co.quabero.login_proxy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EncryptInfoDlg_dlgButtonBar_actionAdapter implements ActionListener {
  EncryptInfoDlg adaptee;

  EncryptInfoDlg_dlgButtonBar_actionAdapter(EncryptInfoDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
