/*
 * Relays each ItemEvent, whether selecting or deselecting, to the adaptee view's
 * chbDeleteAll_itemStateChanged, so IBPaymentMaintView holds the handling logic.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class IBPaymentMaintView_chbDeleteAll_itemAdapter implements
		ItemListener {
	IBPaymentMaintView adaptee;
	IBPaymentMaintView_chbDeleteAll_itemAdapter(IBPaymentMaintView adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		adaptee.chbDeleteAll_itemStateChanged(e);
	}
}
