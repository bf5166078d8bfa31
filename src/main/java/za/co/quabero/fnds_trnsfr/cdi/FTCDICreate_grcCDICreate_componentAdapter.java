/*
 * Passes componentShown events for the grid on to FTCDICreate's grcCDICreate_componentShown
 * method, with the event unchanged.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTCDICreate_grcCDICreate_componentAdapter extends ComponentAdapter {
	FTCDICreate adaptee;
	FTCDICreate_grcCDICreate_componentAdapter(FTCDICreate adaptee){
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e) {
		adaptee.grcCDICreate_componentShown(e);
	}

}
