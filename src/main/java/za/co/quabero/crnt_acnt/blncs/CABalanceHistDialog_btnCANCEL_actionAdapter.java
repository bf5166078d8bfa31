/*
 * Forwards each action event from the Cancel button to
 * CABalanceHistDialog.btnCANCEL_actionPerformed, which marks the enquire date as Cancel and closes
 * the dialog.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalanceHistDialog_btnCANCEL_actionAdapter implements
    ActionListener {
  CABalanceHistDialog adaptee;

  CABalanceHistDialog_btnCANCEL_actionAdapter(CABalanceHistDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCANCEL_actionPerformed(e);
  }
}
