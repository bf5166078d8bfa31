/*
 * Forwards every action event it receives, unchanged, to verifyFromDate_actionPerformed on the
 * DlgFTDebtorsExport given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTDebtorsExport_verifyFromDate_actionAdapter implements ActionListener {
	DlgFTDebtorsExport adaptee;

	DlgFTDebtorsExport_verifyFromDate_actionAdapter(DlgFTDebtorsExport adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.verifyFromDate_actionPerformed(e);
	}
}
