/*
 * Keeps a reference to the history dialog and adds nothing beyond ComponentAdapter's empty
 * handlers.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;

class DlgHistoryReportParams_pnlMain_componentAdapter extends ComponentAdapter {
	DlgHistoryReportParams adaptee;

	DlgHistoryReportParams_pnlMain_componentAdapter(DlgHistoryReportParams adaptee) {
		this.adaptee = adaptee;
	}
}
