/*
 * Forwards each item state change, selection and deselection alike, to
 * FTCreditorsSelection.chbAll_itemStateChanged.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTCreditorsSelection_chbAll_itemAdapter implements ItemListener
{
	FTCreditorsSelection adaptee;

	FTCreditorsSelection_chbAll_itemAdapter(FTCreditorsSelection adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		adaptee.chbAll_itemStateChanged(e);
	}
}
