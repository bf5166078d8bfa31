/*
 * Forwards each action event from the search button to CABalHistory.btnSearch_actionPerformed on
 * the dialog passed at construction.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalHistory_btnSearch_actionAdapter implements ActionListener {
  CABalHistory adaptee;

  CABalHistory_btnSearch_actionAdapter(CABalHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}
