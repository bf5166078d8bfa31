/*
 * Forwards each action event from the print button to CABalHistory.btnPrint_actionPerformed on the
 * dialog passed at construction.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalHistory_btnPrint_actionAdapter implements ActionListener {
  CABalHistory adaptee;

  CABalHistory_btnPrint_actionAdapter(CABalHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
