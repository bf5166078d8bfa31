/*
 * Forwards each select-from button action event unchanged to btnSelectFrom_actionPerformed on the
 * FTOwnModify it holds.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnModify_btnSelectFrom_actionAdapter implements ActionListener{
	FTOwnModify adaptee;

	FTOwnModify_btnSelectFrom_actionAdapter(FTOwnModify adaptee) {

		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnSelectFrom_actionPerformed(e);
	}
}
