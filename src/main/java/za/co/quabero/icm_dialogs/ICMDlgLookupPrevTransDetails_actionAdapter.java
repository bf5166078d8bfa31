/*
 * Forwards each action event it receives to the dialog's processActionEvent, which dispatches on
 * the action command; the dialog attaches one instance to each of its OK, Cancel and Help buttons.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMDlgLookupPrevTransDetails_actionAdapter implements ActionListener {
  ICMDlgLookupPrevTransDetails adaptee;

  ICMDlgLookupPrevTransDetails_actionAdapter(ICMDlgLookupPrevTransDetails adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
