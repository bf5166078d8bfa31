/*
 * Sends focus-gained events from the From field to the dialog, which shows the From date hint in
 * the status bar.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgHistoryReportParams_txfFromDate_focusAdapter extends FocusAdapter {
	DlgHistoryReportParams adaptee;

	DlgHistoryReportParams_txfFromDate_focusAdapter(
			DlgHistoryReportParams adaptee) {
		this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent e) {
		adaptee.txfFromDate_focusGained(e);
	}
}
