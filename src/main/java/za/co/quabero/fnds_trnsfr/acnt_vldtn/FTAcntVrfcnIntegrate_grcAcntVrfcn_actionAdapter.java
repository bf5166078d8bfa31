/*
 * Forwards each action event this listener receives, unchanged, to grcAcntVrfcn_actionPerformed on
 * the FTAcntVrfcnIntegrate instance supplied to its constructor.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnIntegrate_grcAcntVrfcn_actionAdapter implements ActionListener {
	FTAcntVrfcnIntegrate adaptee;

	FTAcntVrfcnIntegrate_grcAcntVrfcn_actionAdapter(FTAcntVrfcnIntegrate adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.grcAcntVrfcn_actionPerformed(e);
	}
}
