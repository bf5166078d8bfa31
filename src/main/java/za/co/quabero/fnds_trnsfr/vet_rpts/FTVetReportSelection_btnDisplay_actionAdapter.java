/*
 * Forwards Display button clicks to the panel's btnDisplay_actionPerformed, which validates the
 * date range and hands it to the owning report screen.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTVetReportSelection_btnDisplay_actionAdapter implements ActionListener {
	FTVetReportSelection adaptee;

	FTVetReportSelection_btnDisplay_actionAdapter(FTVetReportSelection adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnDisplay_actionPerformed(e);
	}
}
