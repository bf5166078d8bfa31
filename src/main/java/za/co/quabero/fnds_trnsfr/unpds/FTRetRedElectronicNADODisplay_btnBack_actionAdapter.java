/*
 * Hands each action event to btnBack_actionPerformed on the FTRetRedElectronicNADODisplay given at
 * construction, with the event unchanged.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicNADODisplay_btnBack_actionAdapter implements ActionListener {
	/**
	 * Set by the constructor; the handler call goes to this instance.
	 */
	FTRetRedElectronicNADODisplay adaptee;
	FTRetRedElectronicNADODisplay_btnBack_actionAdapter(FTRetRedElectronicNADODisplay adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnBack_actionPerformed(e);
	}
}
