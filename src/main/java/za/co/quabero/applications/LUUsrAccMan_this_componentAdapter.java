/*
 * Forwards only componentShown events to the panel's this_componentShown; other component events
 * fall to ComponentAdapter's empty methods.
 */
package za.co.quabero.applications;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LUUsrAccMan_this_componentAdapter extends ComponentAdapter {
	LUUsrAccMan adaptee;

	LUUsrAccMan_this_componentAdapter(LUUsrAccMan adaptee) {
		this.adaptee = adaptee;
	}
	public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
	}
}
