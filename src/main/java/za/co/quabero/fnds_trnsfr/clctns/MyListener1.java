/*
 * Forwards all seven WindowListener callbacks, unchanged, to one handleWindow method on a
 * DlgDebtorSelectionMenu, so that method alone must tell the event types apart.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.WindowListener;

class MyListener1 implements WindowListener
{
	
	/**
	 * Set only by the constructor; every callback calls through it, so it must be non-null before
	 * the listener is registered on a window.
	 */
	DlgDebtorSelectionMenu adaptee;

	MyListener1(DlgDebtorSelectionMenu adaptee)
	{
		this.adaptee = adaptee;
	}

	public void windowOpened(java.awt.event.WindowEvent windowEvent)
	{
		adaptee.handleWindow(windowEvent);
	}

	public void windowClosing(java.awt.event.WindowEvent windowEvent)
	{
		adaptee.handleWindow(windowEvent);
	}

	public void windowClosed(java.awt.event.WindowEvent windowEvent)
	{
		adaptee.handleWindow(windowEvent);
	}

	public void windowActivated(java.awt.event.WindowEvent windowEvent)
	{
		adaptee.handleWindow(windowEvent);
	}

	public void windowIconified(java.awt.event.WindowEvent windowEvent)
	{
		adaptee.handleWindow(windowEvent);
	}

	public void windowDeiconified(java.awt.event.WindowEvent windowEvent)
	{
		adaptee.handleWindow(windowEvent);
	}

	public void windowDeactivated(java.awt.event.WindowEvent windowEvent)
	{
		adaptee.handleWindow(windowEvent);
	}
}
