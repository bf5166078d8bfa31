/*
 * Forwards each action event this listener receives, unchanged, to btnSelectionOK_actionPerformed
 * on the FTAcntVrfcnSelection panel supplied when the adapter was created.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnSelection_btnSelectionOK_actionAdapter implements ActionListener {
	FTAcntVrfcnSelection adaptee;

	FTAcntVrfcnSelection_btnSelectionOK_actionAdapter(FTAcntVrfcnSelection adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnSelectionOK_actionPerformed(e);
	}
}
