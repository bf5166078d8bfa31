/*
 * Overrides only componentShown, so that each shown event received makes the FTChequeDisplay
 * passed in run its this_componentShown handler.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ComponentEvent;

class FTChequeDisplay_this_componentAdapter extends java.awt.event.ComponentAdapter
{

	FTChequeDisplay adaptee;

	FTChequeDisplay_this_componentAdapter(FTChequeDisplay adaptee){
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e){
		adaptee.this_componentShown(e);
	}
}
