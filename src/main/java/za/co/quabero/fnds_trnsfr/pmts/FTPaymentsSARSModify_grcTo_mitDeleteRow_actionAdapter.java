/*
 * Relays delete-row menu actions from the To grid to the FTPaymentsSARSModify screen, which holds
 * the handling logic for them.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsSARSModify_grcTo_mitDeleteRow_actionAdapter
		implements ActionListener {
	FTPaymentsSARSModify adaptee;

	FTPaymentsSARSModify_grcTo_mitDeleteRow_actionAdapter(
			FTPaymentsSARSModify adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.grcTo_mitDeleteRow_actionPerformed(e);
	}
}
