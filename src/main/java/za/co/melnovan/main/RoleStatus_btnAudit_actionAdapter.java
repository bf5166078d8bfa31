/*
 * Forwards each action event it receives to btnAudit_actionPerformed on the RoleStatus given at
 * construction.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RoleStatus_btnAudit_actionAdapter implements ActionListener {
  RoleStatus adaptee;

  RoleStatus_btnAudit_actionAdapter(RoleStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnAudit_actionPerformed(e);
  }
}
