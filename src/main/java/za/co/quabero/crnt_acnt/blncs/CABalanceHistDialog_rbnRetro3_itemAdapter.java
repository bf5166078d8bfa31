/*
 * Relays item-state changes of the rbnRetro3 radio button to
 * CABalanceHistDialog.rbnRetro3_itemStateChanged on the dialog passed to the constructor.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ItemEvent;

class CABalanceHistDialog_rbnRetro3_itemAdapter implements java.awt.event.ItemListener {
	CABalanceHistDialog adaptee;

	CABalanceHistDialog_rbnRetro3_itemAdapter(CABalanceHistDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.rbnRetro3_itemStateChanged(e);
	}
}
