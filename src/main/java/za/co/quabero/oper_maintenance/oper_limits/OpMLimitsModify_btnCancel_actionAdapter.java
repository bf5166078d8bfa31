/*
 * Routes Cancel button presses to OpMLimitsModify: each ActionEvent goes unchanged to
 * btnCancel_actionPerformed on the panel given at construction.
 */
package za.co.quabero.oper_maintenance.oper_limits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMLimitsModify_btnCancel_actionAdapter implements ActionListener {
  OpMLimitsModify adaptee;

  OpMLimitsModify_btnCancel_actionAdapter(OpMLimitsModify adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
