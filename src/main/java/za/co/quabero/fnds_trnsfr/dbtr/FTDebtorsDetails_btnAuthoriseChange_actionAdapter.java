/*
 * Delivers each ActionEvent unchanged to btnAuthoriseChange_actionPerformed on the stored
 * FTDebtorsDetails.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_btnAuthoriseChange_actionAdapter
	implements ActionListener {
	FTDebtorsDetails adaptee;

	/**
	 * No null check is made here, so a null adaptee fails only when the first action fires.
	 */
	FTDebtorsDetails_btnAuthoriseChange_actionAdapter(FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnAuthoriseChange_actionPerformed(e);
	}
}
