/*
 * Passes each action event it receives to FTDebtorsCreate.btnDebtorDetHelp_actionPerformed with
 * the same event object. Only the adaptee reference set at construction is kept.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTDebtorsCreate_btnDebtorDetHelp_actionAdapter implements ActionListener {
	FTDebtorsCreate adaptee;

	FTDebtorsCreate_btnDebtorDetHelp_actionAdapter(FTDebtorsCreate adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtorDetHelp_actionPerformed(e);
	}
}
