/*
 * Forwards each action event it receives to the held Billing instance's btnPrint_actionPerformed
 * method.
 */
package za.co.quabero.Billing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Billing_btnPrint_actionAdapter implements ActionListener {
	Billing adaptee;
	Billing_btnPrint_actionAdapter(Billing adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnPrint_actionPerformed(e);
	}
}
