/*
 * Forwards button-bar actions to DlgAbout.processActionEvent, which closes the dialog.
 */
package za.co.quabero.beb;

import java.awt.event.ActionEvent;

class DlgAbout_dlgButtonBar_actionAdapter implements java.awt.event.ActionListener {
	DlgAbout adaptee;

	DlgAbout_dlgButtonBar_actionAdapter(DlgAbout adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.processActionEvent(e);
	}
}
