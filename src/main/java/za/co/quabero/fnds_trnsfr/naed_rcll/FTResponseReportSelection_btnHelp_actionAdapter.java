/*
 * Action listener, registered on the Help button in jbInit, that passes each click unchanged to
 * btnHelp_actionPerformed on the selection panel.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTResponseReportSelection_btnHelp_actionAdapter implements ActionListener {
	FTResponseReportSelection adaptee;

	FTResponseReportSelection_btnHelp_actionAdapter(FTResponseReportSelection adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnHelp_actionPerformed(e);
	}
}
