/*
 * Routes Help button presses to OpMLimitsModify: each ActionEvent goes unchanged to
 * btnHelp_actionPerformed on the panel given at construction.
 */
package za.co.quabero.oper_maintenance.oper_limits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMLimitsModify_btnHelp_actionAdapter implements ActionListener {
  OpMLimitsModify adaptee;

  OpMLimitsModify_btnHelp_actionAdapter(OpMLimitsModify adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
