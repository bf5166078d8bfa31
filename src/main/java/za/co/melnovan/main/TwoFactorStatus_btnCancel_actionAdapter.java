/*
 * Forwards every action event from the button it is registered on to
 * TwoFactorStatus.btnCancel_actionPerformed, keeping the handling in TwoFactorStatus.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;

class TwoFactorStatus_btnCancel_actionAdapter implements
		java.awt.event.ActionListener {
	TwoFactorStatus adaptee;

	TwoFactorStatus_btnCancel_actionAdapter(TwoFactorStatus adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCancel_actionPerformed(e);
	}
}
