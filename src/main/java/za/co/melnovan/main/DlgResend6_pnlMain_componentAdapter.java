/*
 * Forwards the main panel's componentShown event to the dialog's pnlMain_componentShown handler,
 * which currently does nothing.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgResend6_pnlMain_componentAdapter extends ComponentAdapter {
		DlgResend6 adaptee;

		DlgResend6_pnlMain_componentAdapter(DlgResend6 adaptee) {
			this.adaptee = adaptee;
		}

		public void componentShown(ComponentEvent e) {
			adaptee.pnlMain_componentShown(e);
		}
	}
