/*
 * Forwards the dialog's windowClosing event to its windowClosing method, which disposes it without
 * setting a result.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgResend6_windowAdapter extends WindowAdapter {
		DlgResend6 adaptee;

		DlgResend6_windowAdapter(DlgResend6 adaptee) {
			this.adaptee = adaptee;
		}

		public void windowClosing(WindowEvent e) {
			adaptee.windowClosing(e);
		}
	}
