/*
 * Component listener that passes only the componentShown event on to this_componentShown of the
 * wrapped FTRetRedACBMovement and ignores the other component events.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRetRedACBMovement_this_componentAdapter extends ComponentAdapter {
    FTRetRedACBMovement adaptee;

    FTRetRedACBMovement_this_componentAdapter(FTRetRedACBMovement adaptee) {
        this.adaptee = adaptee;
    }
    public void componentShown(ComponentEvent e) {
        adaptee.this_componentShown(e);
    }
}
