/*
 * Sends action events from the branch-number selection button bar, unchanged, to
 * PnlBranchNumberSelection.processActionEvent.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import java.awt.event.ActionEvent;

class DlgBrnchSelect_dlgButtonBar_actionAdapter implements java.awt.event.ActionListener
{
	PnlBranchNumberSelection adaptee;

	DlgBrnchSelect_dlgButtonBar_actionAdapter(PnlBranchNumberSelection adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.processActionEvent(e);
	};
}
