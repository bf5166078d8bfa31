/*
 * Passes every button bar click to the dialog's processActionEvent, which dispatches on the Copy,
 * Cancel or Help command.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgCopyBatchHeader_dlgButtonBar_actionAdapter implements ActionListener {
	DlgCopyBatchHeader adaptee;

	DlgCopyBatchHeader_dlgButtonBar_actionAdapter(DlgCopyBatchHeader adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.processActionEvent(e);
	}
}
