/*
 * Closes the currency maintenance dialog when its Close button fires, by disposing the dialog
 * reference copied from the panel when this listener was built.
 */
package za.co.quabero.cc.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class CurrencyMaintenancePanel_action_adapter implements ActionListener{
  CurrencyMaintenancePanel adaptee;
  JDialog currencyTransactionDialog = null;

  CurrencyMaintenancePanel_action_adapter(CurrencyMaintenancePanel adaptee) {
    this.adaptee = adaptee;
	 this.currencyTransactionDialog = adaptee.currencyTransactionDialog;
  }
  public void actionPerformed(ActionEvent e) {
    currencyTransactionDialog.dispose();
  }
}
