/*
 * Passes each TableModelEvent from the model it listens to on to the view's monitorContraUpdate,
 * so IBPaymentMaintView handles every change.
 */
package za.co.quabero.intlbulkPayments;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class IBPaymentMaintView_contraModelList implements TableModelListener {
	IBPaymentMaintView adaptee;

	IBPaymentMaintView_contraModelList(IBPaymentMaintView adaptee) {
		this.adaptee = adaptee;
	}

	public void tableChanged(TableModelEvent evt) {
		adaptee.monitorContraUpdate(evt);
	}
}
