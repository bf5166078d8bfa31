/*
 * Relays focus-gained and focus-lost events to the matching verifyToDate handlers of the
 * DlgFTDebtorsExport passed in; a null adaptee fails only when an event arrives.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.FocusEvent;

class DlgFTDebtorsExport_verifyToDate_focusAdapter extends
		java.awt.event.FocusAdapter {
	DlgFTDebtorsExport adaptee;

	DlgFTDebtorsExport_verifyToDate_focusAdapter(DlgFTDebtorsExport adaptee) {
		this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent e) {
		adaptee.verifyToDate_focusGained(e);
	}

	public void focusLost(FocusEvent e) {
		adaptee.verifyToDate_focusLost(e);
	}
}
