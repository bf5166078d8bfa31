/*
 * Relays the mouse entering and leaving the component to CAStEnqry handlers; every other mouse
 * event falls through to MouseAdapter's empty defaults.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.MouseEvent;

class CAStEnqry_txfDateToInST_mouseAdapter extends java.awt.event.MouseAdapter {
	CAStEnqry adaptee;

	CAStEnqry_txfDateToInST_mouseAdapter(CAStEnqry adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseEntered(MouseEvent e) {
		adaptee.txfDateToInST_mouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		adaptee.txfDateToInST_mouseExited(e);
	}
}
