/*
 * Forwards Cancel button clicks to btnDebtorDelCancel_actionPerformed on the FTDebtorsDelete panel
 * it was built with.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTDebtorsDelete_btnDebtorDelCancel_actionAdapter
		implements ActionListener {
	FTDebtorsDelete adaptee;

	FTDebtorsDelete_btnDebtorDelCancel_actionAdapter(FTDebtorsDelete adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtorDelCancel_actionPerformed(e);
	}
}
