/*
 * Relays add-row menu actions from the To grid to the FTPaymentsSARSModify screen, which holds the
 * handling logic.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsSARSModify_grcTo_mitAddRow_actionAdapter implements
		ActionListener {
	FTPaymentsSARSModify adaptee;

	FTPaymentsSARSModify_grcTo_mitAddRow_actionAdapter(
			FTPaymentsSARSModify adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.grcTo_mitAddRow_actionPerformed(e);
	}
}
