/*
 * Forwards every item state change, selection and deselection alike, to
 * chbSelectAll_itemStateChanged on the stored FTDebtorsDetails.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_chbSelectAll_itemAdapter implements ItemListener {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_chbSelectAll_itemAdapter(FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.chbSelectAll_itemStateChanged(e);
	}
}
