/*
 * Passes window-closing events to the dialog's windowClosing method, which disposes it without
 * changing its result code.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgTwoFactorResetReason_windowAdapter
	extends WindowAdapter
{
	DlgTwoFactorResetReason adaptee;
	DlgTwoFactorResetReason_windowAdapter(DlgTwoFactorResetReason adaptee) {
		this.adaptee = adaptee;
	}
	public void windowClosing(WindowEvent e) {
		adaptee.windowClosing(e);
	}
}
