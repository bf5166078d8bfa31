/*
 * Forwards Help button clicks to btnDebtorDelHelp_actionPerformed on the FTDebtorsDelete panel it
 * was built with.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTDebtorsDelete_btnDebtorDelHelp_actionAdapter
		implements ActionListener {
	FTDebtorsDelete adaptee;

	FTDebtorsDelete_btnDebtorDelHelp_actionAdapter(FTDebtorsDelete adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtorDelHelp_actionPerformed(e);
	}
}
