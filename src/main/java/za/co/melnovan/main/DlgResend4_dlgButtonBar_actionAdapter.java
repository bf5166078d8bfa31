/*
 * Routes button-bar clicks to the dialog's processActionEvent, which matches the command, ignoring
 * case, to Submit, Cancel, Help or Search.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgResend4_dlgButtonBar_actionAdapter implements ActionListener {
  DlgResend4 adaptee;

  DlgResend4_dlgButtonBar_actionAdapter(DlgResend4 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
