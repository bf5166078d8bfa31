/*
 * Forwards the main panel's componentShown event to DlgResend3.pnlMain_componentShown, whose body
 * is empty.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgResend3_pnlMain_componentAdapter extends ComponentAdapter
{
	DlgResend3 adaptee;

	DlgResend3_pnlMain_componentAdapter(DlgResend3 adaptee)
	{
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e)
	{
		adaptee.pnlMain_componentShown(e);
	}
}
