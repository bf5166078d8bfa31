/*
 * Passes focus-gained events from the passport ID field to the dialog's txfPassportID_focusGained
 * handler; focus-lost events stay with the empty default.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ICmDlgBeneficiaryPassport_txfPassportID_focusAdapter extends FocusAdapter 
{
	ICMDlgBeneficiaryPassport adaptee;

	ICmDlgBeneficiaryPassport_txfPassportID_focusAdapter( ICMDlgBeneficiaryPassport adaptee )
	{
		this.adaptee = adaptee;
	}
	public void focusGained( FocusEvent e )
	{
		adaptee.txfPassportID_focusGained( e );
	}
}
