/*
 * Forwards each ActionEvent as is to btnBCASubPrint_actionPerformed on the stored BCABalances; a
 * null adaptee would throw NullPointerException when an event arrives.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BCABalances_btnBCASubPrint_actionAdapter implements ActionListener {
	BCABalances adaptee;

	BCABalances_btnBCASubPrint_actionAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnBCASubPrint_actionPerformed(e);
	}
}
