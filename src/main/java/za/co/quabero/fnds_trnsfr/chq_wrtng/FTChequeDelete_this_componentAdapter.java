/*
 * Overrides only componentShown, so that each shown event received makes the FTChequeDelete passed
 * in run its this_componentShown handler.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ComponentEvent;

class FTChequeDelete_this_componentAdapter extends java.awt.event.ComponentAdapter
{

	FTChequeDelete adaptee;

	FTChequeDelete_this_componentAdapter(FTChequeDelete adaptee){
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e){
		adaptee.this_componentShown(e);
	}
}
