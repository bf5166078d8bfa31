/*
 * Forwards component-shown events from the main panel to the passport dialog's
 * pnlMain_componentShown handler; the other component events do nothing.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ICmDlgBeneficiaryPassport_pnlMain_componentAdapter extends ComponentAdapter 
{
	ICMDlgBeneficiaryPassport adaptee;

	ICmDlgBeneficiaryPassport_pnlMain_componentAdapter( ICMDlgBeneficiaryPassport adaptee )
	{
		this.adaptee = adaptee;
	}
	public void componentShown( ComponentEvent e )
	{
		adaptee.pnlMain_componentShown( e );
	}
}
