/*
 * Forwards each action event this listener receives, unchanged, to btnCreateDebtor_actionPerformed
 * on the FTAcntVrfcnIntegrate instance supplied to its constructor.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnIntegrate_btnCreateDebtor_actionAdapter implements ActionListener {
	FTAcntVrfcnIntegrate adaptee;

	FTAcntVrfcnIntegrate_btnCreateDebtor_actionAdapter(FTAcntVrfcnIntegrate adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnCreateDebtor_actionPerformed(e);
	}
}
