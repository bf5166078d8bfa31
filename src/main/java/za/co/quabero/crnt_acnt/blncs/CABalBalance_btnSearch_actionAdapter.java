/*
 * Forwards each action event, unchanged, to btnSearch_actionPerformed on the CABalBalance instance
 * given at construction, which handles the click.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalBalance_btnSearch_actionAdapter implements ActionListener {
  CABalBalance adaptee;

  CABalBalance_btnSearch_actionAdapter(CABalBalance adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}
