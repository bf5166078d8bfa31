/*
 * Hands each action event unchanged to rbnDEBIT_actionPerformed on the CAStEnqry instance supplied
 * at construction, and does nothing else.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_rbnDEBIT_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_rbnDEBIT_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.rbnDEBIT_actionPerformed(e);
  }
}
