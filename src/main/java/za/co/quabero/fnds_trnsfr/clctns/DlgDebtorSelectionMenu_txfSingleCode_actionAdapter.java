/*
 * Passes action events from the dialog's single-code field to its txfSingleCode_actionPerformed
 * method, which does nothing; jbInit registers one instance.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgDebtorSelectionMenu_txfSingleCode_actionAdapter
	implements ActionListener
{

	DlgDebtorSelectionMenu adaptee;

	DlgDebtorSelectionMenu_txfSingleCode_actionAdapter(DlgDebtorSelectionMenu adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.txfSingleCode_actionPerformed(e);
	}
}
