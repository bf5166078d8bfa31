/*
 * Forwards Help button clicks to the dialog's package-private handler, which opens the stored help
 * URL and leaves the dialog open.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgAllOrSelected_btnHelp_actionAdapter implements ActionListener {
	DlgAllOrSelected adaptee;

	DlgAllOrSelected_btnHelp_actionAdapter(DlgAllOrSelected adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHelp_actionPerformed(e);
	}
}
