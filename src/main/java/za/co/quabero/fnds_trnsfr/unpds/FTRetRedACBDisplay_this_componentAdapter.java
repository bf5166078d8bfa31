/*
 * Passes componentShown events to this_componentShown on the given FTRetRedACBDisplay; other
 * component events keep ComponentAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRetRedACBDisplay_this_componentAdapter extends ComponentAdapter {
    FTRetRedACBDisplay adaptee;

    FTRetRedACBDisplay_this_componentAdapter(FTRetRedACBDisplay adaptee) {
		this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
    }
}
