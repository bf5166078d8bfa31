/*
 * Component listener added in FTResponseReports.jbInit that forwards shown events to its
 * this_componentShown, whose body is empty.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTResponseReports_this_componentAdapter extends ComponentAdapter {
	FTResponseReports adaptee;

	FTResponseReports_this_componentAdapter(FTResponseReports adaptee) {
		this.adaptee = adaptee;
	}
	public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
	}
}
