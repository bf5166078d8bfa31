/*
 * Routes every button-bar action event into processActionEvent of the given CABalExportDlg, the
 * same method that the keyboard shortcuts reach.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalExportDlg_dlgButtonBar_actionAdapter implements ActionListener {
  CABalExportDlg adaptee;

  CABalExportDlg_dlgButtonBar_actionAdapter(CABalExportDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
