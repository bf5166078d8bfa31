/*
 * Overrides only mouseClicked, relaying clicks to listItemDesc_mouseClicked on the CAStEnqry
 * screen; all other mouse events are ignored.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CAStEnqry_listItemDesc_mouseAdapter extends MouseAdapter{
	CAStEnqry adaptee;

	CAStEnqry_listItemDesc_mouseAdapter(CAStEnqry adaptee) {
	this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.listItemDesc_mouseClicked(e);
	}
}
