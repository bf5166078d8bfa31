/*
 * Action listener, registered on the Display button in jbInit, that passes each click unchanged to
 * btnDisplay_actionPerformed on the selection panel.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTResponseReportSelection_btnDisplay_actionAdapter implements ActionListener {
	FTResponseReportSelection adaptee;

	FTResponseReportSelection_btnDisplay_actionAdapter(FTResponseReportSelection adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnDisplay_actionPerformed(e);
	}
}
