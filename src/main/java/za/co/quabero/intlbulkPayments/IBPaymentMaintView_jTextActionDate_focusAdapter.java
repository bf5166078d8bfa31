/*
 * Extends FocusAdapter so that only focusLost is handled; each lost-focus event goes to the view's
 * jTextActionDate_focusLost, and focus gains are ignored.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class IBPaymentMaintView_jTextActionDate_focusAdapter extends
		FocusAdapter {
	IBPaymentMaintView adaptee;

	IBPaymentMaintView_jTextActionDate_focusAdapter(IBPaymentMaintView adaptee) {
		this.adaptee = adaptee;
	}

	public void focusLost(FocusEvent e) {
		adaptee.jTextActionDate_focusLost(e);
	}
}
