/*
 * Relays every action event to rbnCREDIT_actionPerformed on the CAStEnqry screen passed to the
 * constructor, and adds no logic.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_rbnCREDIT_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_rbnCREDIT_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.rbnCREDIT_actionPerformed(e);
  }
}
