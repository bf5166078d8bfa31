/*
 * Forwards each action event, unchanged, to btnExport_actionPerformed on the CABalBalance instance
 * given at construction, which handles the click.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalBalance_btnExport_actionAdapter implements ActionListener {
  CABalBalance adaptee;

  CABalBalance_btnExport_actionAdapter(CABalBalance adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnExport_actionPerformed(e);
  }
}
