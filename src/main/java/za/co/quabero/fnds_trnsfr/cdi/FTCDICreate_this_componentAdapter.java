/*
 * Passes the panel's componentShown events to FTCDICreate, which then clears its grid to one blank
 * row.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTCDICreate_this_componentAdapter extends ComponentAdapter {
	FTCDICreate adaptee;
	FTCDICreate_this_componentAdapter(FTCDICreate adaptee){
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
	}

}
