/*
 * Forwards every action from the dialog's button bar to DlgResend7.processActionEvent, which
 * dispatches on the command name.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgResend7_dlgButtonBar_actionAdapter
    implements ActionListener {
  DlgResend7 adaptee;

  DlgResend7_dlgButtonBar_actionAdapter(DlgResend7 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
