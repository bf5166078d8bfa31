/*
 * Routes each ActionEvent to btnHistory_actionPerformed on the FTDebtorsDetails given at
 * construction, passing the event through as is.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_btnHistory_actionAdapter implements ActionListener {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_btnHistory_actionAdapter(FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHistory_actionPerformed(e);
	}
}
