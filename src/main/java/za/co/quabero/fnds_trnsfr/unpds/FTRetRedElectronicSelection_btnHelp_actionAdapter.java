/*
 * Forwards Help button clicks to btnHelp_actionPerformed on the selection panel, which opens the
 * screen's help page.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help button adapter class
 */
class FTRetRedElectronicSelection_btnHelp_actionAdapter implements ActionListener{
	FTRetRedElectronicSelection adaptee;

	FTRetRedElectronicSelection_btnHelp_actionAdapter(FTRetRedElectronicSelection adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHelp_actionPerformed(e);
	}
}
