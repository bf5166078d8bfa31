/*
 * Passes only mouse clicks to grcBCASubsidiarySelect_mouseClicked on the held BCABalances; other
 * mouse events hit MouseAdapter's empty methods and are dropped.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BCABalances_grcBCASubsidiarySelect_mouseAdapter extends MouseAdapter {
	BCABalances adaptee;

	BCABalances_grcBCASubsidiarySelect_mouseAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.grcBCASubsidiarySelect_mouseClicked(e);
	}
}
