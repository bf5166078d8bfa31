/*
 * Forwards each action event from the summary button to CABalHistory.btnSumm_actionPerformed on
 * the dialog passed at construction.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalHistory_btnSumm_actionAdapter implements ActionListener {
  CABalHistory adaptee;

  CABalHistory_btnSumm_actionAdapter(CABalHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSumm_actionPerformed(e);
  }
}
