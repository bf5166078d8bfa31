/*
 * Forwards only the component-shown event to this_componentShown on the given panel; jbInit
 * registers it, and the other component events keep ComponentAdapter's empty handlers.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRecallReportDisplay_this_componentAdapter extends ComponentAdapter {
    FTRecallReportDisplay adaptee;

    FTRecallReportDisplay_this_componentAdapter(FTRecallReportDisplay adaptee) {
        this.adaptee = adaptee;
    }


    public void componentShown(ComponentEvent e) {
        adaptee.this_componentShown( e );
    }
}
