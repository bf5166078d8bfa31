/*
 * Forwards each action event from the dialog's button bar to CABalSummHstDlg.processActionEvent,
 * where the command string selects print, back or help.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalSummHstDlg_dlgButtonBar_actionAdapter implements ActionListener {
  CABalSummHstDlg adaptee;

  CABalSummHstDlg_dlgButtonBar_actionAdapter(CABalSummHstDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
