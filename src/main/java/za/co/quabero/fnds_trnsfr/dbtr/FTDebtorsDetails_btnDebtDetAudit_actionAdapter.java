/*
 * Hands every ActionEvent to btnDebtDetAudit_actionPerformed on the FTDebtorsDetails supplied at
 * construction, with no filtering or extra handling.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_btnDebtDetAudit_actionAdapter implements ActionListener {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_btnDebtDetAudit_actionAdapter(FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnDebtDetAudit_actionPerformed(e);
	}
}
