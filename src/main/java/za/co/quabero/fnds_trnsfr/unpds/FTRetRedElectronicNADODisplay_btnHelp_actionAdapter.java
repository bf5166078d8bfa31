/*
 * Hands each action event to btnHelp_actionPerformed on the FTRetRedElectronicNADODisplay given at
 * construction, with the event unchanged.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicNADODisplay_btnHelp_actionAdapter implements ActionListener {
	/**
	 * Set by the constructor; the handler call goes to this instance.
	 */
	FTRetRedElectronicNADODisplay adaptee;
	FTRetRedElectronicNADODisplay_btnHelp_actionAdapter(FTRetRedElectronicNADODisplay adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnHelp_actionPerformed(e);
	}
}
