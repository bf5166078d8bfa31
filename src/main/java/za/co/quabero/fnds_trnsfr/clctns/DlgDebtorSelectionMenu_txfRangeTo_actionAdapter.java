/*
 * Passes action events from the dialog's range end field to its txfRangeTo_actionPerformed method,
 * which does nothing; jbInit registers one instance.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgDebtorSelectionMenu_txfRangeTo_actionAdapter
	implements ActionListener
{

	DlgDebtorSelectionMenu adaptee;

	DlgDebtorSelectionMenu_txfRangeTo_actionAdapter(DlgDebtorSelectionMenu adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.txfRangeTo_actionPerformed(e);
	}
}
