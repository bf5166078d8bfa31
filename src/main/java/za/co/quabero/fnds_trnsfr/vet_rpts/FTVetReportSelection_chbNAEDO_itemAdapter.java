/*
 * Forwards item-state changes of the NAEDO radio button to the panel, which sets pay type NAED and
 * the NAEDO code.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTVetReportSelection_chbNAEDO_itemAdapter implements ItemListener {
	FTVetReportSelection adaptee;

	FTVetReportSelection_chbNAEDO_itemAdapter(FTVetReportSelection adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.chbNAEDO_itemStateChanged(e);
	}
}
