/*
 * Sends every item state change, whether selected or deselected, to chbSelectAll_itemStateChanged
 * on the stored FTDebtorsHistory.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 
 * History Debtor Details screen
 *
 */

class FTDebtorsHistory_chbSelectAll_itemAdapter 
implements ItemListener {
	FTDebtorsHistory adaptee;

	FTDebtorsHistory_chbSelectAll_itemAdapter(
		FTDebtorsHistory adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.chbSelectAll_itemStateChanged(e);
	}
}
