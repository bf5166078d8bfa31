/*
 * Relays each action event to btnNEXTAccntInSD_actionPerformed on the CAStEnqry instance passed
 * in, and keeps only that one reference.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnNEXTAccntInSD_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_btnNEXTAccntInSD_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnNEXTAccntInSD_actionPerformed(e);
  }
}
