/*
 * Forwards each item state change, selection and deselection alike, to
 * FTCreditorsSelection.chbCreate_itemStateChanged.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTCreditorsSelection_chbCreate_itemAdapter implements ItemListener
{
	FTCreditorsSelection adaptee;

	FTCreditorsSelection_chbCreate_itemAdapter(FTCreditorsSelection adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		adaptee.chbCreate_itemStateChanged(e);
	}
}
