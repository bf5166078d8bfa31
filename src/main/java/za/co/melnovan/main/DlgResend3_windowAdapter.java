/*
 * Passes window-closing events to DlgResend3.windowClosing, which disposes the dialog.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgResend3_windowAdapter extends WindowAdapter
{
	DlgResend3 adaptee;

	DlgResend3_windowAdapter(DlgResend3 adaptee)
	{
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e)
	{
		adaptee.windowClosing(e);
	}
}
