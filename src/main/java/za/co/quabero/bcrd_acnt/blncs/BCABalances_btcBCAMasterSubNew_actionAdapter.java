/*
 * Forwards every ActionEvent it receives, unchanged, to btcBCAMasterSubNew_actionPerformed on the
 * held BCABalances, which must be non-null because it is dereferenced unchecked.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BCABalances_btcBCAMasterSubNew_actionAdapter implements ActionListener {
	BCABalances adaptee;

	BCABalances_btcBCAMasterSubNew_actionAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btcBCAMasterSubNew_actionPerformed(e);
	}
}
