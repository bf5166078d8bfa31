/*
 * Relays focus-lost events from the statement reference field to the FTPaymentsSARSModify screen;
 * focus-gained falls back to FocusAdapter's empty default.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTPaymentsSARSModify_txfStatementRef_focusAdapter extends
		FocusAdapter {
	FTPaymentsSARSModify adaptee;

	FTPaymentsSARSModify_txfStatementRef_focusAdapter(
			FTPaymentsSARSModify adaptee) {
		this.adaptee = adaptee;
	}

	public void focusLost(FocusEvent e) {
		adaptee.txfStatementRef_focusLost(e);
	}
}
