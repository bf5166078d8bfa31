/*
 * Forwards each action event this listener receives, unchanged, to grcAcntVrfcn_actionPerformed on
 * the FTAcntVrfcnDisplay instance supplied when the adapter was created.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnDisplay_grcAcntVrfcn_actionAdapter implements ActionListener {
	FTAcntVrfcnDisplay adaptee;

	FTAcntVrfcnDisplay_grcAcntVrfcn_actionAdapter(FTAcntVrfcnDisplay adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.grcAcntVrfcn_actionPerformed(e);
	}
}
