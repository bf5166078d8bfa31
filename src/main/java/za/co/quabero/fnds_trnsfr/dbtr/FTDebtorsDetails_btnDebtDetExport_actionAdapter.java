/*
 * Passes each ActionEvent unchanged to btnDebtDetExport_actionPerformed on the FTDebtorsDetails
 * stored in adaptee; it does nothing else.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_btnDebtDetExport_actionAdapter
	implements ActionListener {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_btnDebtDetExport_actionAdapter(
		FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtDetExport_actionPerformed(e);
	}
}
