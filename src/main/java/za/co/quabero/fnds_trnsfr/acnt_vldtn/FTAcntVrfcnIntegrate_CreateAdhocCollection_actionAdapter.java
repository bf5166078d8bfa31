/*
 * Relays every action event this listener receives to CreateAdhocCollection_actionPerformed on the
 * FTAcntVrfcnIntegrate instance it was built with, passing the same event object along.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnIntegrate_CreateAdhocCollection_actionAdapter implements ActionListener {
	FTAcntVrfcnIntegrate adaptee;

	FTAcntVrfcnIntegrate_CreateAdhocCollection_actionAdapter(FTAcntVrfcnIntegrate adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.CreateAdhocCollection_actionPerformed(e);
	}
}
