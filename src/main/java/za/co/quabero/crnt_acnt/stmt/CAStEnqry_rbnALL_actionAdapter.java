/*
 * Passes every action event unchanged to rbnALL_actionPerformed on the CAStEnqry screen it was
 * built with, and keeps no other state.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_rbnALL_actionAdapter implements ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_rbnALL_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.rbnALL_actionPerformed(e);
  }
}
