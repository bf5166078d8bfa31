/*
 * Sends the summary dialog's window-closing event to its windowClosing method, which disposes the
 * dialog without setting a result.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.WindowEvent;

class CABalanceSummDialog_windowAdapter extends java.awt.event.WindowAdapter {
	CABalanceSummDialog adaptee;

	CABalanceSummDialog_windowAdapter(CABalanceSummDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void windowClosing(WindowEvent e) {
		adaptee.windowClosing(e);
	}
}
