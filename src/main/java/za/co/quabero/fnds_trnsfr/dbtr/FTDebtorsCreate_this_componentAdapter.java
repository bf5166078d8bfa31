/*
 * Passes componentShown events to FTDebtorsCreate.this_componentShown. The other ComponentAdapter
 * callbacks keep their empty defaults, so resize, move and hide events are ignored.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTDebtorsCreate_this_componentAdapter extends ComponentAdapter {
	FTDebtorsCreate adaptee;

	FTDebtorsCreate_this_componentAdapter(FTDebtorsCreate adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
	}
}
