/*
 * Forwards every action event it receives, unchanged, to verifyToDate_actionPerformed on the
 * DlgFTDebtorsExport given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTDebtorsExport_verifyToDate_actionAdapter implements ActionListener {
	DlgFTDebtorsExport adaptee;

	DlgFTDebtorsExport_verifyToDate_actionAdapter(DlgFTDebtorsExport adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.verifyToDate_actionPerformed(e);
	}
}
