/*
 * Passes each ListSelectionEvent unchanged to the adaptee view's contraListen method, keeping the
 * selection handling inside IBPaymentMaintView.
 */
package za.co.quabero.intlbulkPayments;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class IBPaymentMaintView_contraListener implements
		ListSelectionListener {
	IBPaymentMaintView adaptee;

	IBPaymentMaintView_contraListener(IBPaymentMaintView adaptee) {
		this.adaptee = adaptee;
	}

	public void valueChanged(ListSelectionEvent e) {
		adaptee.contraListen(e);
	}
}
