/*
 * Delivers every ActionEvent to btnHistorySearch_actionPerformed on the FTDebtorsHistory given to
 * the constructor, passing the event through as received.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * History Debtor Details screen
 *
 */

class FTDebtorsHistory_btnHistorySearch_actionAdapter 
implements ActionListener {
	FTDebtorsHistory adaptee;

	FTDebtorsHistory_btnHistorySearch_actionAdapter(
		FTDebtorsHistory adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHistorySearch_actionPerformed(e);
	}
}
