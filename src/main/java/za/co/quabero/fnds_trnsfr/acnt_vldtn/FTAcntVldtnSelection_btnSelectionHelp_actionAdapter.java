/*
 * Relays each Help button click, with its event, to btnSelectionHelp_actionPerformed on the
 * FTAcntVldtnSelection panel it was built with.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Help button clicks to the selection panel.
 */
class FTAcntVldtnSelection_btnSelectionHelp_actionAdapter implements ActionListener {
	FTAcntVldtnSelection adaptee;

	FTAcntVldtnSelection_btnSelectionHelp_actionAdapter(FTAcntVldtnSelection adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnSelectionHelp_actionPerformed(e);
	}
}
