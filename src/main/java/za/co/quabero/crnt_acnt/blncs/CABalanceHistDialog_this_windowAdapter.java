/*
 * Passes the history dialog's window-closing events to its this_windowClosing method; other window
 * events fall to WindowAdapter's empty defaults.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.WindowEvent;

class CABalanceHistDialog_this_windowAdapter extends java.awt.event.WindowAdapter {
	CABalanceHistDialog adaptee;

	CABalanceHistDialog_this_windowAdapter(CABalanceHistDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e) {
		adaptee.this_windowClosing(e);
	}
}
