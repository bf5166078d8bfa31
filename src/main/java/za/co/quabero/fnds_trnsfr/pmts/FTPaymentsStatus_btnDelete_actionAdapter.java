/*
 * Relays Delete button clicks to FTPaymentsStatus.btnDelete_actionPerformed; the adapter holds
 * only the screen reference given at construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsStatus_btnDelete_actionAdapter implements ActionListener {
	FTPaymentsStatus adaptee;

	FTPaymentsStatus_btnDelete_actionAdapter(FTPaymentsStatus adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDelete_actionPerformed(e);
	}
}
