/*
 * Passes each action event to btnPREVAccntInSD_actionPerformed on the CAStEnqry instance given to
 * the constructor, and does nothing else.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnPREVAccntInSD_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_btnPREVAccntInSD_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPREVAccntInSD_actionPerformed(e);
  }
}
