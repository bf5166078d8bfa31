/*
 * Forwards every action event from the account lookup's button bar to processActionEvent, where
 * the button commands are matched ignoring case.
 */
package za.co.quabero.lookups;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SBDlgFTAccountLookup_dlgButtonBar_actionAdapter implements ActionListener
{
  SBDlgFTAccountLookup adaptee;

  SBDlgFTAccountLookup_dlgButtonBar_actionAdapter(SBDlgFTAccountLookup adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);

  }

}
