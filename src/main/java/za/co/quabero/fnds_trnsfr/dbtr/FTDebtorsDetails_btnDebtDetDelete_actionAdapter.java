/*
 * Routes each ActionEvent to btnDebtDetDelete_actionPerformed on the FTDebtorsDetails given at
 * construction.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_btnDebtDetDelete_actionAdapter
	implements ActionListener {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_btnDebtDetDelete_actionAdapter(
		FTDebtorsDetails adaptee) {
		// A null adaptee is accepted here and only fails, with a NullPointerException, when an
		// action arrives.
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtDetDelete_actionPerformed(e);
	}
}
