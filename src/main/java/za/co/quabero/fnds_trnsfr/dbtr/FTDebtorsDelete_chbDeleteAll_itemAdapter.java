/*
 * Passes each ItemEvent it receives straight to chbDeleteAll_itemStateChanged on the
 * FTDebtorsDelete given to its constructor, holding no state besides that reference.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 
 * Delete Debtor Details screen
 *
 */

class FTDebtorsDelete_chbDeleteAll_itemAdapter implements ItemListener {
	FTDebtorsDelete adaptee;

	FTDebtorsDelete_chbDeleteAll_itemAdapter(FTDebtorsDelete adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.chbDeleteAll_itemStateChanged(e);
	}
}
