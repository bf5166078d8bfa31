/*
 * Connects the Help button of the payments selection panel to
 * FTPaymentsSelection.btnSelectionHelp_actionPerformed, which opens the selection help page.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsSelection_btnSelectionHelp_actionAdapter implements ActionListener {
	FTPaymentsSelection adaptee;

	FTPaymentsSelection_btnSelectionHelp_actionAdapter(
			FTPaymentsSelection adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnSelectionHelp_actionPerformed(e);
	}
}
