/*
 * Passes each click on the OK button unchanged to btnSelectionOK_actionPerformed on the panel
 * given at construction.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVldtnSelection_btnSelectionOK_actionAdapter implements ActionListener {
	FTAcntVldtnSelection adaptee;

	FTAcntVldtnSelection_btnSelectionOK_actionAdapter(FTAcntVldtnSelection adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnSelectionOK_actionPerformed(e);
	}
}
