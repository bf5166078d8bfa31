/*
 * Hands each action event it receives to FTDebtorsCreate.btnBranchList_actionPerformed with the
 * same event object, so all of the click handling lives on the screen.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTDebtorsCreate_btnBranchList_actionAdapter implements ActionListener {
	FTDebtorsCreate adaptee;

	FTDebtorsCreate_btnBranchList_actionAdapter(FTDebtorsCreate adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnBranchList_actionPerformed(e);
	}
}
