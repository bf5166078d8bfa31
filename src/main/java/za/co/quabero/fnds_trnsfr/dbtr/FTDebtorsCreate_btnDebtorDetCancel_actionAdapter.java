/*
 * Passes each action event it receives to FTDebtorsCreate.btnDebtorDetCancel_actionPerformed with
 * the same event object. The adapter keeps no state beyond its target screen.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTDebtorsCreate_btnDebtorDetCancel_actionAdapter implements ActionListener {
	FTDebtorsCreate adaptee;

	FTDebtorsCreate_btnDebtorDetCancel_actionAdapter(FTDebtorsCreate adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtorDetCancel_actionPerformed(e);
	}
}
