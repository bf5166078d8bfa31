/*
 * Forwards componentShown events to this_componentShown on the FTDebtorsDetails it was built with;
 * hidden, moved and resized events use ComponentAdapter's empty defaults and are dropped.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Modify Debtor Details screen
 */

class FTDebtorsDetails_this_componentAdapter extends
        ComponentAdapter {
    FTDebtorsDetails adaptee;

    FTDebtorsDetails_this_componentAdapter(FTDebtorsDetails adaptee) {
        this.adaptee = adaptee;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ComponentAdapter#componentShown(java.awt.event.ComponentEvent)
     */
    public void componentShown(ComponentEvent e) {
        adaptee.this_componentShown(e);
    }
}
