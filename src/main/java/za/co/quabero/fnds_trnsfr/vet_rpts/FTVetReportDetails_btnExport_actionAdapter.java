/*
 * Relays each action event to btnExport_actionPerformed on the FTVetReportDetails instance stored
 * in adaptee when the adapter was built.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTVetReportDetails_btnExport_actionAdapter implements ActionListener
{
	FTVetReportDetails adaptee;

	FTVetReportDetails_btnExport_actionAdapter(FTVetReportDetails adaptee){ this.adaptee = adaptee; }
	
	/**
	 * The same event object is passed on unchanged; a null adaptee throws NullPointerException
	 * here.
	 */
	public void actionPerformed(ActionEvent e){ adaptee.btnExport_actionPerformed(e); }
}
