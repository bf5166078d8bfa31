/*
 * Forwards each action event from the help button to CABalHistory.btnHelp_actionPerformed on the
 * dialog passed at construction.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalHistory_btnHelp_actionAdapter implements ActionListener {
  CABalHistory adaptee;

  CABalHistory_btnHelp_actionAdapter(CABalHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
