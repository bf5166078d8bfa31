/*
 * Forwards every action event from the lookup dialog's button bar to processActionEvent, which
 * picks the handler by command.
 */
package za.co.quabero.lookups;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SBDlgAccountLookup_dlgButtonBar_actionAdapter implements ActionListener {
  SBDlgAccountLookup adaptee;

  SBDlgAccountLookup_dlgButtonBar_actionAdapter(SBDlgAccountLookup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
