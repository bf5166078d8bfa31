/*
 * Passes each item-state change unchanged to FTDebtorsSelection.chbCreate_itemStateChanged, so the
 * selection screen handles the toggle itself.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTDebtorsSelection_chbCreate_itemAdapter implements ItemListener {
	FTDebtorsSelection adaptee;

	FTDebtorsSelection_chbCreate_itemAdapter(FTDebtorsSelection adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.chbCreate_itemStateChanged(e);
	}
}
