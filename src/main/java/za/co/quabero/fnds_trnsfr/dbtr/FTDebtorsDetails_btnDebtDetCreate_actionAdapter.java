/*
 * Forwards every ActionEvent to btnDebtDetCreate_actionPerformed on the held FTDebtorsDetails; the
 * adapter itself keeps no state besides that reference.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_btnDebtDetCreate_actionAdapter
	implements ActionListener {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_btnDebtDetCreate_actionAdapter(
		FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtDetCreate_actionPerformed(e);
	}
}
