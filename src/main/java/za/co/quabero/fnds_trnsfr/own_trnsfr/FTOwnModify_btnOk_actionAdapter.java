/*
 * Hands each OK button action event unchanged to btnOk_actionPerformed on the FTOwnModify it
 * holds.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnModify_btnOk_actionAdapter implements ActionListener{
	FTOwnModify adaptee;

	FTOwnModify_btnOk_actionAdapter(FTOwnModify adaptee) {
		
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnOk_actionPerformed(e);
	}
}
