/*
 * Forwards every action event unchanged to btnOKinST_actionPerformed on the CAStEnqry screen it
 * was constructed with.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnOKinST_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_btnOKinST_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOKinST_actionPerformed(e);
  }
}
