/*
 * Action listener that passes each Back button click, unchanged, to btnBack_actionPerformed on the
 * FTVetReportDisplay given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTVetReportDisplay_btnBack_actionAdapter
    implements ActionListener {

    FTVetReportDisplay adaptee;

    FTVetReportDisplay_btnBack_actionAdapter(FTVetReportDisplay adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.btnBack_actionPerformed(e);
    }
}
