/*
 * Overrides no FocusAdapter method, so focus gained and lost events do nothing; it only keeps the
 * given BCABalances.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.FocusAdapter;

class BCABalances_fdcBCAStmtMonth_focusAdapter extends FocusAdapter {
	BCABalances adaptee;

	BCABalances_fdcBCAStmtMonth_focusAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}
}
