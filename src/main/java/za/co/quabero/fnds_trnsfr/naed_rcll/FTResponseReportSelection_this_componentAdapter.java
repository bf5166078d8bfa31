/*
 * Component listener, added in the selection panel's jbInit, that forwards each shown event to
 * this_componentShown, where first-show loading happens.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTResponseReportSelection_this_componentAdapter extends ComponentAdapter {
	FTResponseReportSelection adaptee;

	FTResponseReportSelection_this_componentAdapter(FTResponseReportSelection adaptee) {
		this.adaptee = adaptee;
	}
	public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
	}
}
