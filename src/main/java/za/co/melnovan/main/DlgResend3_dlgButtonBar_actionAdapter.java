/*
 * Forwards each action from the dialog's button bar to DlgResend3.processActionEvent, which picks
 * a handler by command text.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgResend3_dlgButtonBar_actionAdapter implements ActionListener
{
	DlgResend3 adaptee;

	DlgResend3_dlgButtonBar_actionAdapter(DlgResend3 adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.processActionEvent(e);
	}
}
