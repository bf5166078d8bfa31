/*
 * Forwards OK button clicks to the dialog's package-private handler, which stores SELECTED or ALL
 * and disposes the dialog.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgAllOrSelected_btnOK_actionAdapter implements ActionListener {
	DlgAllOrSelected adaptee;

	DlgAllOrSelected_btnOK_actionAdapter(DlgAllOrSelected adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnOK_actionPerformed(e);
	}
}
