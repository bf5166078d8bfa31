/*
 * Passes selection events from the base grid to SBGridControl's this_selection methods while
 * blocking re-entrant delivery. Each flag is cleared during a forward and restored in finally,
 * even if a listener throws. So an item-changed event raised while an item or range change is
 * being forwarded is dropped, and a selectionChanged raised during a selectionChanged is dropped.
 * Range changes themselves are never blocked.
 */
package za.co.quabero.SBComponents;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class SBGridControl_this_selectionAdapter extends MatrixSelectionAdapter {
    SBGridControl adaptee;
    boolean allowSelectionItemChanged = true;
    boolean allowSelectionChanged = true;

    SBGridControl_this_selectionAdapter(SBGridControl adaptee) {
        this.adaptee = adaptee;
    }

    public void selectionItemChanged(MatrixSelectionEvent e) {
        if(allowSelectionItemChanged) {
            try {
                allowSelectionItemChanged = false;
                adaptee.this_selectionItemChanged(e);
            } finally {
                allowSelectionItemChanged = true;
            }
        }
    }

    public void selectionRangeChanged(MatrixSelectionEvent e) {
        try {
            allowSelectionItemChanged = false;
            adaptee.this_selectionRangeChanged(e);
        } finally {
            allowSelectionItemChanged = true;
        }
    }

    public void selectionChanged(MatrixSelectionEvent e) {
        if(allowSelectionChanged) {
            try {
                allowSelectionChanged = false;
                adaptee.this_selectionChanged(e);
            } finally {
                allowSelectionChanged = true;
            }
        }
    }
}
