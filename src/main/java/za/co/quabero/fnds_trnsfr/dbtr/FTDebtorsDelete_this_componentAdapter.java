/*
 * Forwards componentShown events to this_componentShown on the FTDebtorsDelete it was built with,
 * passing the event on unchanged; hidden, moved and resized events fall through to
 * ComponentAdapter's empty methods.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * 
 * Delete Debtor Details screen
 *
 */

class FTDebtorsDelete_this_componentAdapter
	extends ComponentAdapter {
	FTDebtorsDelete adaptee;

	FTDebtorsDelete_this_componentAdapter(FTDebtorsDelete adaptee) {
		this.adaptee = adaptee;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentAdapter#componentShown(java.awt.event.ComponentEvent)
	 */
	public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
	}
}
