/*
 * Relays only componentShown events to LUOprLogDet.this_componentShown; other component events
 * fall to ComponentAdapter's empty methods.
 */
package za.co.quabero.applications;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LUOprLogDet_this_componentAdapter extends ComponentAdapter {
	  LUOprLogDet adaptee;

	  LUOprLogDet_this_componentAdapter(LUOprLogDet adaptee) {
	    this.adaptee = adaptee;
	  }
	  public void componentShown(ComponentEvent e) {
	    adaptee.this_componentShown(e);
	  }
}
