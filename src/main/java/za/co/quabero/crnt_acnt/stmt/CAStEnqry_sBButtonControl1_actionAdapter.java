/*
 * Forwards each action event to btnSEARCH_actionPerformed on the CAStEnqry instance it holds; the
 * target method's name differs from this class's name.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_sBButtonControl1_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_sBButtonControl1_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSEARCH_actionPerformed(e);
  }
}
