/*
 * Passes only mouse clicks to grcBCABalMasterSelect_mouseClicked on the held BCABalances; other
 * mouse events hit MouseAdapter's empty methods and are dropped.
 */
package za.co.quabero.bcrd_acnt.blncs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BCABalances_grcBCABalMasterSelect_mouseAdapter extends MouseAdapter {
	BCABalances adaptee;

	BCABalances_grcBCABalMasterSelect_mouseAdapter(BCABalances adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.grcBCABalMasterSelect_mouseClicked(e);
	}
}
