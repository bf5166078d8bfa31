/*
 * Forwards the window-closing event to the dialog, which treats it like Cancel by storing CANCEL
 * and disposing itself.
 */
package za.co.quabero.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgAllOrSelected_this_windowAdapter extends WindowAdapter {
	DlgAllOrSelected adaptee;

	DlgAllOrSelected_this_windowAdapter(DlgAllOrSelected adaptee) {
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
