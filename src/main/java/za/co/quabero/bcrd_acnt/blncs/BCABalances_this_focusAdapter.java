/*
 * Overrides no FocusAdapter method, so it reacts to no focus event and merely holds a BCABalances
 * reference.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.FocusAdapter;

class BCABalances_this_focusAdapter extends FocusAdapter {
	BCABalances adaptee;

	BCABalances_this_focusAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}
}
