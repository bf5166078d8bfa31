/*
 * Passes each ActionEvent to btnBranchList_actionPerformed on the FTDebtorsModify given at
 * construction, adding no handling of its own.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsModify_btnBranchList_actionAdapter
	implements ActionListener {
	FTDebtorsModify adaptee;

	FTDebtorsModify_btnBranchList_actionAdapter(
		FTDebtorsModify adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnBranchList_actionPerformed(e);
	}
}
