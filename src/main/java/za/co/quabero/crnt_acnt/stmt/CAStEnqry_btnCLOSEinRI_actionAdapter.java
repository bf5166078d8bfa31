/*
 * Passes each action event unchanged to btnCLOSEinRI_actionPerformed on the CAStEnqry instance it
 * was built with, and does no other work.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnCLOSEinRI_actionAdapter implements ActionListener {
  CAStEnqry adaptee;

  CAStEnqry_btnCLOSEinRI_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCLOSEinRI_actionPerformed(e);
  }
}
