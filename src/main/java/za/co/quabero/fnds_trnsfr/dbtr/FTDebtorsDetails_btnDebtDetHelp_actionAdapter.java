/*
 * Sends every ActionEvent to btnDebtDetHelp_actionPerformed on the FTDebtorsDetails held in
 * adaptee, adding no logic of its own.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_btnDebtDetHelp_actionAdapter
	implements ActionListener {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_btnDebtDetHelp_actionAdapter(FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtDetHelp_actionPerformed(e);
	}
}
