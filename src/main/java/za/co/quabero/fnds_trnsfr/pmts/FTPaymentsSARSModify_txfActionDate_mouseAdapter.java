/*
 * Relays mouse enter and exit events over the action date field to the FTPaymentsSARSModify
 * screen; clicks, presses and releases keep MouseAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTPaymentsSARSModify_txfActionDate_mouseAdapter extends
		MouseAdapter {
	FTPaymentsSARSModify adaptee;

	FTPaymentsSARSModify_txfActionDate_mouseAdapter(
			FTPaymentsSARSModify adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.txfActionDate_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		adaptee.txfActionDate_mouseExited(e);
	}
}
