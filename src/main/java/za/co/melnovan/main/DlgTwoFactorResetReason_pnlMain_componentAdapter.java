/*
 * Passes the main panel's component-shown event to the dialog's pnlMain_componentShown method, and
 * ignores all other component events.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgTwoFactorResetReason_pnlMain_componentAdapter
	extends ComponentAdapter
{
	DlgTwoFactorResetReason adaptee;
	DlgTwoFactorResetReason_pnlMain_componentAdapter(DlgTwoFactorResetReason adaptee) {
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e) {
		adaptee.pnlMain_componentShown(e);
	}
}
