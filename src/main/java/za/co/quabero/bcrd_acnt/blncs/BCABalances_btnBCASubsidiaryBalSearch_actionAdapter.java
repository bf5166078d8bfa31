/*
 * Forwards every ActionEvent it receives, unchanged, to btnBCASubsidiaryBalSearch_actionPerformed
 * on the held BCABalances, so that instance, which must be non-null, does all the handling.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BCABalances_btnBCASubsidiaryBalSearch_actionAdapter implements ActionListener {
	BCABalances adaptee;

	BCABalances_btnBCASubsidiaryBalSearch_actionAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnBCASubsidiaryBalSearch_actionPerformed(e);
	}
}
