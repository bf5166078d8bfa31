/*
 * Forwards OK button clicks to btnDebtorDelOK_actionPerformed on the FTDebtorsDelete panel it was
 * built with.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTDebtorsDelete_btnDebtorDelOK_actionAdapter
		implements ActionListener {
	FTDebtorsDelete adaptee;

	FTDebtorsDelete_btnDebtorDelOK_actionAdapter(FTDebtorsDelete adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtorDelOK_actionPerformed(e);
	}
}
