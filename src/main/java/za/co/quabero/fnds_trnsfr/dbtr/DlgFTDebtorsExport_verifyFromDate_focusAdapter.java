/*
 * Relays focus-gained and focus-lost events to the matching verifyFromDate handlers of the
 * DlgFTDebtorsExport passed in; a null adaptee fails only when an event arrives.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.FocusEvent;

class DlgFTDebtorsExport_verifyFromDate_focusAdapter extends
		java.awt.event.FocusAdapter {
	DlgFTDebtorsExport adaptee;

	DlgFTDebtorsExport_verifyFromDate_focusAdapter(DlgFTDebtorsExport adaptee) {
		this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent e) {
		adaptee.verifyFromDate_focusGained(e);
	}

	public void focusLost(FocusEvent e) {
		adaptee.verifyFromDate_focusLost(e);
	}
}
