/*
 * Forwards each ActionEvent as is to btnBCAMasterStmt_actionPerformed on the stored BCABalances; a
 * null adaptee would throw NullPointerException when an event arrives.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BCABalances_btnBCAMasterStmt_actionAdapter implements ActionListener {
	BCABalances adaptee;

	BCABalances_btnBCAMasterStmt_actionAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnBCAMasterStmt_actionPerformed(e);
	}
}
