/*
 * Forwards every action event from the list dialog's button bar to that dialog's
 * processActionEvent method, which decides what the button does.
 */
package za.co.quabero.lookups;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SBDlgCDIList_dlgButtonBar_actionAdapter implements ActionListener
{
  SBDlgCDIList adaptee;

  SBDlgCDIList_dlgButtonBar_actionAdapter(SBDlgCDIList adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);

  }

}
