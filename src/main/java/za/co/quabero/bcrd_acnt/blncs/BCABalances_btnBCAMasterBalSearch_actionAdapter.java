/*
 * Forwards every ActionEvent it receives, unchanged, to btnBCAMasterBalSearch_actionPerformed on
 * the held BCABalances, which must be non-null because it is dereferenced unchecked.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BCABalances_btnBCAMasterBalSearch_actionAdapter implements ActionListener {
	BCABalances adaptee;

	BCABalances_btnBCAMasterBalSearch_actionAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnBCAMasterBalSearch_actionPerformed(e);
	}
}
