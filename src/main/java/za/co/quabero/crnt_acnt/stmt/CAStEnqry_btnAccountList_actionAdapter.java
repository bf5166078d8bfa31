/*
 * Relays every action event to btnAccountList_actionPerformed on the CAStEnqry screen passed in,
 * and holds only that reference.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnAccountList_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_btnAccountList_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnAccountList_actionPerformed(e);
  }
}
