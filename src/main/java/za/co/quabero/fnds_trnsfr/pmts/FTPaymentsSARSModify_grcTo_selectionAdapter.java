/*
 * Relays range and single-item selection changes in the To grid to two separate
 * FTPaymentsSARSModify handlers; unlike the From grid adapter, selectionChanged itself is not
 * overridden.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class FTPaymentsSARSModify_grcTo_selectionAdapter extends
		MatrixSelectionAdapter {
	FTPaymentsSARSModify adaptee;

	FTPaymentsSARSModify_grcTo_selectionAdapter(FTPaymentsSARSModify adaptee) {
		this.adaptee = adaptee;
	}

	public void selectionRangeChanged(MatrixSelectionEvent e) {
		adaptee.grcTo_selectionRangeChanged(e);
	}

	public void selectionItemChanged(MatrixSelectionEvent e) {
		adaptee.grcTo_selectionItemChanged(e);
	}
}
