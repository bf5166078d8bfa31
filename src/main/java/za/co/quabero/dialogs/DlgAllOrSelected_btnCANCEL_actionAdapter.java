/*
 * Forwards Cancel button clicks to the dialog's package-private handler, which stores CANCEL and
 * disposes the dialog.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgAllOrSelected_btnCANCEL_actionAdapter implements ActionListener {
	DlgAllOrSelected adaptee;

	DlgAllOrSelected_btnCANCEL_actionAdapter(DlgAllOrSelected adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCANCEL_actionPerformed(e);
	}
}
