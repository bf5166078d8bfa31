/*
 * Relays Copy button clicks to FTPaymentsStatus.btnCopy_actionPerformed; the adapter holds only
 * the screen reference given at construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsStatus_btnCopy_actionAdapter implements ActionListener {
	FTPaymentsStatus adaptee;

	FTPaymentsStatus_btnCopy_actionAdapter(FTPaymentsStatus adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCopy_actionPerformed(e);
	}
}
