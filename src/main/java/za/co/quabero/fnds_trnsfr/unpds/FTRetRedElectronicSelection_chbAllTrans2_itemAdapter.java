/*
 * Registered on the Action Date radio button; passes its item events to
 * chbActive_itemStateChanged, which sets date type "A".
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTRetRedElectronicSelection_chbAllTrans2_itemAdapter implements ItemListener
{
	FTRetRedElectronicSelection adaptee;

	FTRetRedElectronicSelection_chbAllTrans2_itemAdapter(FTRetRedElectronicSelection adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.chbActive_itemStateChanged(e);
	}
}
