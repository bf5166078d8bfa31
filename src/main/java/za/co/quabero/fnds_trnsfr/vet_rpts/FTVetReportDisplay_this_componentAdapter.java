/*
 * Forwards only componentShown events to this_componentShown, so the transaction is fetched again
 * on every showing. Other component events keep ComponentAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTVetReportDisplay_this_componentAdapter
    extends ComponentAdapter {

    FTVetReportDisplay adaptee;

    FTVetReportDisplay_this_componentAdapter(FTVetReportDisplay adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        adaptee.this_componentShown(e);
    }

}
