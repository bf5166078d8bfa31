/*
 * Forwards every button-bar action to the dialog's processActionEvent, which acts on the Save,
 * Cancel and Help commands.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgRoleSubmit_dlgButtonBar_actionAdapter implements ActionListener {
  DlgRoleSubmit adaptee;

  DlgRoleSubmit_dlgButtonBar_actionAdapter(DlgRoleSubmit adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
