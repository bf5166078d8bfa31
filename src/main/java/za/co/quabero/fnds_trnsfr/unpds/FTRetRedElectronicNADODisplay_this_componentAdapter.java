/*
 * Sends component-shown events to this_componentShown on the given display; resize, move and hide
 * stay the empty ComponentAdapter defaults.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRetRedElectronicNADODisplay_this_componentAdapter extends ComponentAdapter {
	/**
	 * Set by the constructor; the shown event goes to this instance.
	 */
	FTRetRedElectronicNADODisplay adaptee;
	FTRetRedElectronicNADODisplay_this_componentAdapter(FTRetRedElectronicNADODisplay adaptee) {
		this.adaptee = adaptee;
	}
	public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
	}
}
