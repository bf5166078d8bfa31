/*
 * Registered on the Dated Unpaids radio button; passes its item events to
 * chbDated_itemStateChanged, which sets pay type DATE.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTRetRedElectronicSelection_chbAllTrans1_itemAdapter implements ItemListener{

	FTRetRedElectronicSelection adaptee;

	FTRetRedElectronicSelection_chbAllTrans1_itemAdapter(FTRetRedElectronicSelection adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.chbDated_itemStateChanged(e);
	}
}
