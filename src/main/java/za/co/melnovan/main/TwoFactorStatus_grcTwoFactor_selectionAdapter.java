/*
 * Overrides only selectionChanged of MatrixSelectionAdapter, forwarding it to
 * TwoFactorStatus.grcTwoFactor_selectionChanged. Other selection callbacks keep the adapter's
 * default behaviour.
 */
package za.co.melnovan.main;

import com.borland.jbcl.model.MatrixSelectionEvent;

class TwoFactorStatus_grcTwoFactor_selectionAdapter extends
		com.borland.jbcl.model.MatrixSelectionAdapter {
	TwoFactorStatus adaptee;

	TwoFactorStatus_grcTwoFactor_selectionAdapter(TwoFactorStatus adaptee) {
		this.adaptee = adaptee;
	}

	public void selectionChanged(MatrixSelectionEvent e) {
		adaptee.grcTwoFactor_selectionChanged(e);
	}
}
