/*
 * Sends focus-gained events from the To field to the dialog, so the status bar shows the To date
 * hint.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgHistoryReportParams_txfToDate_focusAdapter extends FocusAdapter {
	DlgHistoryReportParams adaptee;

	DlgHistoryReportParams_txfToDate_focusAdapter(DlgHistoryReportParams adaptee) {
		this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent e) {
		adaptee.txfToDate_focusGained(e);
	}
}
