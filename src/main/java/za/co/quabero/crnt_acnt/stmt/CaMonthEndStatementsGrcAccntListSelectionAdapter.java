/*
 * Routes all three matrix selection callbacks to the single validateAccountSelection method, so a
 * single item change, a range change and a whole selection change are all checked the same way.
 */
package za.co.quabero.crnt_acnt.stmt;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

/**
 * Every change of the account selection revalidates month and account.
 */
class CaMonthEndStatementsGrcAccntListSelectionAdapter extends MatrixSelectionAdapter {
	/**
	 * Every callback dereferences this panel, so it must be non-null before the first selection
	 * event.
	 */
	CaMonthEndStatements adaptee;

	CaMonthEndStatementsGrcAccntListSelectionAdapter(CaMonthEndStatements adaptee) {
		this.adaptee = adaptee;
	}

	public void selectionChanged(MatrixSelectionEvent e) {
		adaptee.validateAccountSelection(e);
	}

	public void selectionItemChanged(MatrixSelectionEvent e) {
		adaptee.validateAccountSelection(e);
	}

	public void selectionRangeChanged(MatrixSelectionEvent e) {
		adaptee.validateAccountSelection(e);
	}
}
