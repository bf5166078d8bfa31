/*
 * Splits matrix selection events by kind: single-item changes go to
 * grcMaintDebtorDetails_selectionItemChanged and range changes to
 * grcMaintDebtorDetails_selectionRangeChanged on the stored FTDebtorsDetails.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

/**
 * 
 * Modify Debtor Details screen
 *
 */

class FTDebtorsDetails_grcMaintDebtorDetails_selectionAdapter
	extends MatrixSelectionAdapter {
	FTDebtorsDetails adaptee;

	FTDebtorsDetails_grcMaintDebtorDetails_selectionAdapter(
		FTDebtorsDetails adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Any other callback MatrixSelectionAdapter offers is left as inherited and is not forwarded
	 * here.
	 */
	public void selectionItemChanged(MatrixSelectionEvent event) {
		adaptee.grcMaintDebtorDetails_selectionItemChanged(event);
	}

	public void selectionRangeChanged(MatrixSelectionEvent event) {
		adaptee.grcMaintDebtorDetails_selectionRangeChanged(event);
	}
}
