/*
 * Hands each action event it receives to FTDebtorsCreate.btnDebtorDetOK_actionPerformed with the
 * same event object, so the screen does all of the work.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTDebtorsCreate_btnDebtorDetOK_actionAdapter implements ActionListener {
	FTDebtorsCreate adaptee;

	FTDebtorsCreate_btnDebtorDetOK_actionAdapter(FTDebtorsCreate adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtorDetOK_actionPerformed(e);
	}
}
