/*
 * Hands each action event to btnExportInRI_actionPerformed on the CAStEnqry screen given to the
 * constructor, and holds no further state.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CAStEnqry_btnExportInRI_actionAdapter implements ActionListener{
  CAStEnqry adaptee;

  CAStEnqry_btnExportInRI_actionAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnExportInRI_actionPerformed(e);
  }
}
