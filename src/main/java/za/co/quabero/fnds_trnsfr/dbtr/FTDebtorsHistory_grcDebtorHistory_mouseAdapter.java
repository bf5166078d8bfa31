/*
 * Forwards mouse clicks to grcDebtorHistory_mouseClicked on the stored FTDebtorsHistory; presses,
 * releases, entries and exits keep MouseAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 
 * History Debtor Details screen
 *
 */

class FTDebtorsHistory_grcDebtorHistory_mouseAdapter 
extends MouseAdapter {
	FTDebtorsHistory adaptee;

	FTDebtorsHistory_grcDebtorHistory_mouseAdapter(FTDebtorsHistory adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.grcDebtorHistory_mouseClicked(e);
	}
}
