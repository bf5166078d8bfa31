/*
 * Forwards each ActionEvent to btnHistoryPrint_actionPerformed on the FTDebtorsHistory held in
 * adaptee and does nothing else.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * History Debtor Details Screen
 *
 */

class FTDebtorsHistory_btnHistoryPrint_actionAdapter 
implements ActionListener {
	FTDebtorsHistory adaptee;

	FTDebtorsHistory_btnHistoryPrint_actionAdapter(
		FTDebtorsHistory adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHistoryPrint_actionPerformed(e);
	}
}
