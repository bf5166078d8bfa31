/*
 * Passes Back button action events on to CABalHistory.btnBack_actionPerformed, which returns
 * control to the owner's balance view.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalHistory_btnBack_actionAdapter implements ActionListener{
  CABalHistory adaptee;

  CABalHistory_btnBack_actionAdapter(CABalHistory adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }

}
