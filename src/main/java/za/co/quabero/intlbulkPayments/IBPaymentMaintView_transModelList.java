/*
 * Passes each TableModelEvent from the model it listens to on to the view's monitorTransUpdate, so
 * IBPaymentMaintView handles every change.
 */
package za.co.quabero.intlbulkPayments;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class IBPaymentMaintView_transModelList implements TableModelListener {
	IBPaymentMaintView adaptee;

	IBPaymentMaintView_transModelList(IBPaymentMaintView adaptee) {
		this.adaptee = adaptee;
	}

	public void tableChanged(TableModelEvent evt) {
		adaptee.monitorTransUpdate(evt);
	}
}
