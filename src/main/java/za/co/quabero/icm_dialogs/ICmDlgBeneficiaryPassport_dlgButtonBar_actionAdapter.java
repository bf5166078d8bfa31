/*
 * Relays each action event this listener receives from the button bar to the passport dialog's
 * processActionEvent, keeping only the dialog reference.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICmDlgBeneficiaryPassport_dlgButtonBar_actionAdapter implements ActionListener 
{
	ICMDlgBeneficiaryPassport adaptee;

	ICmDlgBeneficiaryPassport_dlgButtonBar_actionAdapter( ICMDlgBeneficiaryPassport adaptee )
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent e )
	{
		adaptee.processActionEvent( e );
	}
}
