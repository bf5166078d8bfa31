/*
 * Passes every help button action event unchanged to btnHelp_actionPerformed on the FTOwnModify it
 * was given.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnModify_btnHelp_actionAdapter implements ActionListener{
	FTOwnModify adaptee;

	FTOwnModify_btnHelp_actionAdapter(FTOwnModify adaptee) {
		
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHelp_actionPerformed(e);
	}
}
