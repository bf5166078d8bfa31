/*
 * Forwards each action event it receives to btnCancel_actionPerformed on the RoleStatus given at
 * construction.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RoleStatus_btnCancel_actionAdapter implements ActionListener {
  RoleStatus adaptee;

  RoleStatus_btnCancel_actionAdapter(RoleStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
