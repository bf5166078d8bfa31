/*
 * Relays grid selection changes to Billing.grcBilling_selectionChanged; only selectionChanged is
 * overridden, so the other MatrixSelectionAdapter callbacks keep their inherited behaviour.
 */
package za.co.quabero.Billing;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class Billing_grcBilling_selectionAdapter extends MatrixSelectionAdapter {
	Billing adaptee;
	Billing_grcBilling_selectionAdapter(Billing adaptee) {
		this.adaptee = adaptee;
	}
	public void selectionChanged(MatrixSelectionEvent e) {
		adaptee.grcBilling_selectionChanged(e);
	}
}
