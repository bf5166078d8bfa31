/*
 * Forwards each select-to button action event unchanged to btnSelectTo_actionPerformed on the
 * FTOwnModify it holds.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnModify_btnSelectTo_actionAdapter implements ActionListener{
	FTOwnModify adaptee;

	FTOwnModify_btnSelectTo_actionAdapter(FTOwnModify adaptee){

		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnSelectTo_actionPerformed(e);
	}
}
