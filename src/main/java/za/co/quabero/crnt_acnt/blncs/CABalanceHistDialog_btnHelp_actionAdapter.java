/*
 * Forwards each action event from the Help button to CABalanceHistDialog.btnHelp_actionPerformed,
 * which opens the balance-history help page.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CABalanceHistDialog_btnHelp_actionAdapter implements
    ActionListener {
  CABalanceHistDialog adaptee;

  CABalanceHistDialog_btnHelp_actionAdapter(CABalanceHistDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
