/*
 * Routes Search button presses to OpMLimitsModify: each ActionEvent goes unchanged to
 * btnSearch_actionPerformed on the panel given at construction.
 */
package za.co.quabero.oper_maintenance.oper_limits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMLimitsModify_btnSearch_actionAdapter implements ActionListener {
  OpMLimitsModify adaptee;

  OpMLimitsModify_btnSearch_actionAdapter(OpMLimitsModify adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}
