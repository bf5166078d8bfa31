/*
 * Forwards action events from the history dialog's OK button to
 * CABalanceHistDialog.btnOK_actionPerformed on the dialog given at construction.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ActionEvent;

class CABalanceHistDialog_btnOK_actionAdapter implements java.awt.event.ActionListener {
	CABalanceHistDialog adaptee;

	CABalanceHistDialog_btnOK_actionAdapter(CABalanceHistDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnOK_actionPerformed(e);
	}
}
