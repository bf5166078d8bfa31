/*
 * Forwards Delete button clicks to OpMAccessPathsModify.btnDelete_actionPerformed, so the
 * package-private handler can serve as the button's ActionListener.
 */
package za.co.quabero.oper_maintenance.access_paths;

import java.awt.event.ActionEvent;

class OpMAccessPathsModify_btnDelete_actionAdapter implements java.awt.event.ActionListener {
  OpMAccessPathsModify adaptee;

  OpMAccessPathsModify_btnDelete_actionAdapter(OpMAccessPathsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnDelete_actionPerformed(e);
  }
}
