/*
 * Sends each action event it receives straight to btnHELPinST1_actionPerformed on the CAStEnqry
 * screen given to its constructor.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnHELPinST1_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_btnHELPinST1_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELPinST1_actionPerformed(e);
  }
}
