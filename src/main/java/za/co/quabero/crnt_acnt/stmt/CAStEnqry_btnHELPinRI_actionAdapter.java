/*
 * Forwards every action event to btnHELPinRI_actionPerformed on the CAStEnqry instance it wraps,
 * and adds no logic of its own.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnHELPinRI_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_btnHELPinRI_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELPinRI_actionPerformed(e);
  }
}
