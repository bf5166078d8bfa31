/*
 * Forwards matrix selection events to SBDisplayGrid and uses two flags to drop events that arrive
 * while the grid is still handling one. Each flag is cleared before the call and set again in a
 * finally block, so an exception in the handler cannot leave events blocked.
 */
package za.co.quabero.SBComponents;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

//Custom event adapter to filter and disable event feed back when not necessary
class SBDisplayGrid_this_selectionAdapter extends MatrixSelectionAdapter {
	SBDisplayGrid adaptee;

	SBDisplayGrid_this_selectionAdapter(SBDisplayGrid adaptee) {
		this.adaptee = adaptee;
	}
	
	/**
	 * When false, item-change events are dropped instead of forwarded.
	 */
	boolean allowSelectionItemChanged = true;
	boolean allowSelectionChanged = true;

	@Override
	public void selectionItemChanged(MatrixSelectionEvent e) {
		// Item changes raised again from inside the grid's own handler are ignored, which stops a
		// handler that changes the selection from calling itself.
		if (allowSelectionItemChanged) {
			try {
				allowSelectionItemChanged = false;
				adaptee.this_selectionItemChanged(e);
			} finally {
				allowSelectionItemChanged = true;
			}
		}
	}

	@Override
	public void selectionRangeChanged(MatrixSelectionEvent e) {
		// Range changes always pass through, but item changes fired while the range is being
		// handled are dropped.
		try {
			allowSelectionItemChanged = false;
			adaptee.this_selectionRangeChanged(e);
		} finally {
			allowSelectionItemChanged = true;
		}
	}

	@Override
	public void selectionChanged(MatrixSelectionEvent e) {
		if (allowSelectionChanged) {
			try {
				allowSelectionChanged = false;
				adaptee.this_selectionChanged(e);
			} finally {
				allowSelectionChanged = true;
			}
		}
	}

}
