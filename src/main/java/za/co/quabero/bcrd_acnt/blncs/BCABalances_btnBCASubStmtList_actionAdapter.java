/*
 * Forwards every ActionEvent it receives, unchanged, to btnBCASubStmtList_actionPerformed on the
 * held BCABalances, which must be non-null because it is dereferenced unchecked.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BCABalances_btnBCASubStmtList_actionAdapter implements ActionListener {
	BCABalances adaptee;

	BCABalances_btnBCASubStmtList_actionAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnBCASubStmtList_actionPerformed(e);
	}
}
