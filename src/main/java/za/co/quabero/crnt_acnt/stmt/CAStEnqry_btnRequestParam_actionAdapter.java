/*
 * Forwards each action event to btnRequestParam_actionPerformed on the CAStEnqry instance supplied
 * at construction, and adds no logic.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnRequestParam_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_btnRequestParam_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnRequestParam_actionPerformed(e);
  }
}
