/*
 * Passes each button-bar action event to DlgFTPrintHistoryDebt.processActionEvent, which matches
 * the command text against OK, Cancel and Help, ignoring case.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTPrintHistoryDebt_dlgButtonBar_actionAdapter implements ActionListener {
	DlgFTPrintHistoryDebt adaptee;

	DlgFTPrintHistoryDebt_dlgButtonBar_actionAdapter(DlgFTPrintHistoryDebt adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.processActionEvent(e);
	}
}
