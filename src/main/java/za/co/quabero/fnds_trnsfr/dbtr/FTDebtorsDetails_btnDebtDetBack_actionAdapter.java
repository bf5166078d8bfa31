/*
 * Relays each action event to btnDebtDetBack_actionPerformed on the FTDebtorsDetails passed to the
 * constructor, which the field keeps for later calls.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_btnDebtDetBack_actionAdapter
	implements ActionListener {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_btnDebtDetBack_actionAdapter(FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtDetBack_actionPerformed(e);
	}
}
