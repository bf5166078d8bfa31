/*
 * Relays each ActionEvent it receives, unchanged, to the adaptee view's btnCancel_actionPerformed,
 * so the handling logic stays inside IBPaymentMaintView.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IBPaymentMaintView_btnCancel_actionAdapter implements
		ActionListener {
	IBPaymentMaintView adaptee;

	IBPaymentMaintView_btnCancel_actionAdapter(IBPaymentMaintView adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCancel_actionPerformed(e);
	}
}
