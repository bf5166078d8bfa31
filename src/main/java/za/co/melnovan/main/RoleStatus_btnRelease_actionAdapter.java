/*
 * Forwards every action event it receives to the btnRelease_actionPerformed handler of the
 * RoleStatus it was constructed with.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RoleStatus_btnRelease_actionAdapter implements ActionListener {
	RoleStatus adaptee;

	RoleStatus_btnRelease_actionAdapter(RoleStatus adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnRelease_actionPerformed(e);
	}
}
