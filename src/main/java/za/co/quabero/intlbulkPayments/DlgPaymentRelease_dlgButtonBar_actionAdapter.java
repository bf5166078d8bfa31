/*
 * Forwards every action event from the dialog's button bar to its processActionEvent, so clicks
 * share the keyboard shortcuts' handling.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgPaymentRelease_dlgButtonBar_actionAdapter implements ActionListener {
	DlgPaymentRelease adaptee;

	DlgPaymentRelease_dlgButtonBar_actionAdapter(DlgPaymentRelease adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.processActionEvent(e);
	}
}
