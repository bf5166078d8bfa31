/*
 * Forwards every button action to the dialog's processActionEvent, which picks the handler from
 * the action command.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMDlgCFCAccountLookup_actionAdapter implements ActionListener {
  ICMDlgCFCAccountLookup adaptee;

  ICMDlgCFCAccountLookup_actionAdapter( ICMDlgCFCAccountLookup adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed( ActionEvent e ) {
    adaptee.processActionEvent( e );
  }
}
