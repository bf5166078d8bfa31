/*
 * Forwards every action event from the button it is registered on to
 * TwoFactorStatus.btnTwoFactorSearch_actionPerformed, keeping the handling in TwoFactorStatus.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;

class TwoFactorStatus_btnTwoFactorSearch_actionAdapter implements
		java.awt.event.ActionListener {
	TwoFactorStatus adaptee;

	TwoFactorStatus_btnTwoFactorSearch_actionAdapter(TwoFactorStatus adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnTwoFactorSearch_actionPerformed(e);
	}
}
