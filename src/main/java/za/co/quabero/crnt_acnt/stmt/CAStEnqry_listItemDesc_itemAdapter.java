/*
 * Forwards each item selection or deselection event to listItemDesc_itemStateChanged on the
 * CAStEnqry instance given to its constructor.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CAStEnqry_listItemDesc_itemAdapter implements ItemListener{
	CAStEnqry adaptee;

	CAStEnqry_listItemDesc_itemAdapter(CAStEnqry adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e){
		adaptee.listItemDesc_itemStateChanged(e);
	}
}
