/*
 * Forwards each action event it receives to btnAccntSel_actionPerformed on the CAStEnqry instance
 * given to its constructor, and keeps no other state.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnAccntSel_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_btnAccntSel_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnAccntSel_actionPerformed(e);
  }
}
