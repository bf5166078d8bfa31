/*
 * Forwards every ActionEvent it receives, unchanged, to btnBCASubStmtHelp_actionPerformed on the
 * held BCABalances, which must be non-null because it is dereferenced unchecked.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BCABalances_btnBCASubStmtHelp_actionAdapter implements ActionListener {
	BCABalances adaptee;

	BCABalances_btnBCASubStmtHelp_actionAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnBCASubStmtHelp_actionPerformed(e);
	}
}
