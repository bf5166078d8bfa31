/*
 * Relays every ActionEvent unchanged to btnHistoryHelp_actionPerformed on the FTDebtorsHistory
 * stored in adaptee.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * History Debtor Details screen
 *
 */

class FTDebtorsHistory_btnHistoryHelp_actionAdapter 
implements ActionListener {
	FTDebtorsHistory adaptee;

	/**
	 * Nothing checks for null here; a null adaptee fails when the first action is fired.
	 */
	FTDebtorsHistory_btnHistoryHelp_actionAdapter(
		FTDebtorsHistory adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHistoryHelp_actionPerformed(e);
	}
}
