/*
 * Routes every button bar click into DlgDebtorSelectionMenu.processActionEvent, so OK, Cancel and
 * Help behave the same as their keyboard shortcuts.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgDebtorSelectionMenu_dlgButtonBar_actionAdapter
	implements ActionListener
{

	DlgDebtorSelectionMenu adaptee;

	DlgDebtorSelectionMenu_dlgButtonBar_actionAdapter(DlgDebtorSelectionMenu adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.processActionEvent(e);
	}
}
