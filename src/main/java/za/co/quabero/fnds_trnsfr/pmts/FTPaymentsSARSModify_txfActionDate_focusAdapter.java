/*
 * Relays focus-lost events from the action date field to the FTPaymentsSARSModify screen;
 * focus-gained keeps FocusAdapter's empty default.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTPaymentsSARSModify_txfActionDate_focusAdapter extends
		FocusAdapter {
	FTPaymentsSARSModify adaptee;

	FTPaymentsSARSModify_txfActionDate_focusAdapter(FTPaymentsSARSModify adaptee) {
		this.adaptee = adaptee;
	}

	public void focusLost(FocusEvent e) {
		adaptee.txfActionDate_focusLost(e);
	}
}
