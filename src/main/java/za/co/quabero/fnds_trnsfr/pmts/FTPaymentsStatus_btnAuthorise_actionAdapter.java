/*
 * Relays Authorise button clicks to FTPaymentsStatus.btnAuthorise_actionPerformed; the adapter
 * holds only the screen reference given at construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsStatus_btnAuthorise_actionAdapter implements ActionListener {
	FTPaymentsStatus adaptee;

	FTPaymentsStatus_btnAuthorise_actionAdapter(FTPaymentsStatus adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnAuthorise_actionPerformed(e);
	}
}
