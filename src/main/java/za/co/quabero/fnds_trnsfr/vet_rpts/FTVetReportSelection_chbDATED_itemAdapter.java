/*
 * Forwards item-state changes of the DATED radio button to chbDated_itemStateChanged, which sets
 * pay type DATE and the company code.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTVetReportSelection_chbDATED_itemAdapter implements ItemListener {
	FTVetReportSelection adaptee;

	FTVetReportSelection_chbDATED_itemAdapter(FTVetReportSelection adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.chbDated_itemStateChanged(e);
	}
}
