/*
 * Connects the OK button to FTPaymentsSelection.btnSelectionOK_actionPerformed, which opens the
 * create or view screen depending on the selected radio button.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsSelection_btnSelectionOK_actionAdapter implements ActionListener {
	FTPaymentsSelection adaptee;

	FTPaymentsSelection_btnSelectionOK_actionAdapter(
			FTPaymentsSelection adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnSelectionOK_actionPerformed(e);
	}
}
