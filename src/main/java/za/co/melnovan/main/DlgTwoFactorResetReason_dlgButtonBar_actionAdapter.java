/*
 * Passes each button bar action to the dialog's processActionEvent, which turns the command into
 * Submit, Cancel, Help or Search.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgTwoFactorResetReason_dlgButtonBar_actionAdapter
	implements ActionListener
{
	DlgTwoFactorResetReason adaptee;
	DlgTwoFactorResetReason_dlgButtonBar_actionAdapter(DlgTwoFactorResetReason adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.processActionEvent(e);
	}
}
