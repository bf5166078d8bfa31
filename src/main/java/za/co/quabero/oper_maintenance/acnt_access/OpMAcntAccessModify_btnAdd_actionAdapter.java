/*
 * Forwards Add button clicks to the btnAdd_actionPerformed handler of the screen it was built
 * with.
 */
package za.co.quabero.oper_maintenance.acnt_access;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMAcntAccessModify_btnAdd_actionAdapter implements ActionListener {
	OpMAcntAccessModify adaptee;

	OpMAcntAccessModify_btnAdd_actionAdapter(OpMAcntAccessModify adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnAdd_actionPerformed(e);
	}
}
