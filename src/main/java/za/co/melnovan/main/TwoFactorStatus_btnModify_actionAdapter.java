/*
 * Forwards every action event from the button it is registered on to
 * TwoFactorStatus.btnModify_actionPerformed, keeping the handling in TwoFactorStatus.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;

class TwoFactorStatus_btnModify_actionAdapter implements
		java.awt.event.ActionListener {
	TwoFactorStatus adaptee;

	TwoFactorStatus_btnModify_actionAdapter(TwoFactorStatus adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnModify_actionPerformed(e);
	}
}
