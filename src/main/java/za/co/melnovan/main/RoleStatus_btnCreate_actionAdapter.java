/*
 * Forwards each action event it receives to btnCreate_actionPerformed on the RoleStatus given at
 * construction.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RoleStatus_btnCreate_actionAdapter implements ActionListener {
  RoleStatus adaptee;

  RoleStatus_btnCreate_actionAdapter(RoleStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCreate_actionPerformed(e);
  }
}
