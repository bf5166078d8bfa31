/*
 * Passes each item-state change unchanged to FTDebtorsSelection.chbAll_itemStateChanged, so the
 * selection screen handles the toggle itself.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTDebtorsSelection_chbAll_itemAdapter implements ItemListener {
	FTDebtorsSelection adaptee;

	FTDebtorsSelection_chbAll_itemAdapter(FTDebtorsSelection adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.chbAll_itemStateChanged(e);
	}
}
