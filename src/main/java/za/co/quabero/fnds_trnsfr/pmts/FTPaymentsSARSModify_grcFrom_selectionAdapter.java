/*
 * Relays selection changes in the From grid to the FTPaymentsSARSModify screen; only
 * selectionChanged is overridden, so other callbacks keep MatrixSelectionAdapter behaviour.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class FTPaymentsSARSModify_grcFrom_selectionAdapter extends
		MatrixSelectionAdapter {
	FTPaymentsSARSModify adaptee;

	FTPaymentsSARSModify_grcFrom_selectionAdapter(FTPaymentsSARSModify adaptee) {
		this.adaptee = adaptee;
	}

	public void selectionChanged(MatrixSelectionEvent e) {
		adaptee.grcFrom_selectionChanged(e);
	}
}
