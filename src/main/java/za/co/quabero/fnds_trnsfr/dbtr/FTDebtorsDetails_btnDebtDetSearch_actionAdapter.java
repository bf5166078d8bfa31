/*
 * Delivers every ActionEvent to btnDebtDetSearch_actionPerformed on the FTDebtorsDetails kept in
 * adaptee, unchanged and unfiltered.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_btnDebtDetSearch_actionAdapter
	implements ActionListener {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_btnDebtDetSearch_actionAdapter(
		FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtDetSearch_actionPerformed(e);
	}
}
