/*
 * Passes componentShown events to this_componentShown on the given FTRetRedACBDetails; other
 * component events keep ComponentAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRetRedACBDetails_this_componentAdapter extends ComponentAdapter {
    FTRetRedACBDetails adaptee;

    FTRetRedACBDetails_this_componentAdapter(FTRetRedACBDetails adaptee) {
		this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
    }
}
