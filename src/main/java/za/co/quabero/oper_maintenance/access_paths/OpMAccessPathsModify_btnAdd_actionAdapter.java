/*
 * Forwards Add button clicks to OpMAccessPathsModify.btnAdd_actionPerformed, so the
 * package-private handler can serve as the button's ActionListener.
 */
package za.co.quabero.oper_maintenance.access_paths;

import java.awt.event.ActionEvent;

class OpMAccessPathsModify_btnAdd_actionAdapter implements java.awt.event.ActionListener {
  OpMAccessPathsModify adaptee;

  OpMAccessPathsModify_btnAdd_actionAdapter(OpMAccessPathsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnAdd_actionPerformed(e);
  }
}
