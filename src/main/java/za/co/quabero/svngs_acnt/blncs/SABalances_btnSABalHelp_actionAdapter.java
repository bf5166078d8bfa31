/*
 * Passes Help button clicks straight to the panel's help handler, which opens the balances help
 * page.
 */
package za.co.quabero.svngs_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SABalances_btnSABalHelp_actionAdapter implements ActionListener {
  SABalances adaptee;

  SABalances_btnSABalHelp_actionAdapter(SABalances adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSABalHelp_actionPerformed(e);
  }
}
