/*
 * Forwards each action event from the dialog's button bar to
 * DlgFTPrintHistoryCDI.processActionEvent, which interprets the command.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTPrintHistoryCDI_dlgButtonBar_actionAdapter implements ActionListener {
  DlgFTPrintHistoryCDI adaptee;

  DlgFTPrintHistoryCDI_dlgButtonBar_actionAdapter(DlgFTPrintHistoryCDI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
