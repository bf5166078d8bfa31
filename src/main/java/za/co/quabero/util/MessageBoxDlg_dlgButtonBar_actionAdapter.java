/*
 * Forwards each button-bar action event to the owning dialog's processActionEvent, which records
 * the result and disposes it.
 */
package za.co.quabero.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MessageBoxDlg_dlgButtonBar_actionAdapter implements ActionListener {
  MessageBoxDlg adaptee;

  MessageBoxDlg_dlgButtonBar_actionAdapter(MessageBoxDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
