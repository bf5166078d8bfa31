/*
 * Calls this_componentShown on the stored FTDebtorsHistory whenever a shown event arrives; other
 * component events use ComponentAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * 
 * History Debtor Details screen
 *
 */

class FTDebtorsHistory_this_componentAdapter 
extends ComponentAdapter {
	FTDebtorsHistory adaptee;

	FTDebtorsHistory_this_componentAdapter(FTDebtorsHistory adaptee) {
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
	}
}
