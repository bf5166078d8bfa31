/*
 * Forwards every action event from the button bar to processActionEvent on the dialog it was built
 * with.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMDlgSelectAccounttType_dlgButtonBar_actionAdapter implements ActionListener {
  ICMDlgSelectAccounttType adaptee;

  ICMDlgSelectAccounttType_dlgButtonBar_actionAdapter(ICMDlgSelectAccounttType adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
