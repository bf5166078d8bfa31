/*
 * Forwards each action event this listener receives, unchanged, to
 * btnCreateCreditor_actionPerformed on the FTAcntVrfcnIntegrate instance supplied to its
 * constructor.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnIntegrate_btnCreateCreditor_actionAdapter implements ActionListener {
	FTAcntVrfcnIntegrate adaptee;

	FTAcntVrfcnIntegrate_btnCreateCreditor_actionAdapter(FTAcntVrfcnIntegrate adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnCreateCreditor_actionPerformed(e);
	}
}
