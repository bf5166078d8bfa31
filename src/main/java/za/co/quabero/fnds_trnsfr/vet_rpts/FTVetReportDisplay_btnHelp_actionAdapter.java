/*
 * Action listener that passes each Help button click, unchanged, to btnHelp_actionPerformed on the
 * FTVetReportDisplay given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTVetReportDisplay_btnHelp_actionAdapter
    implements ActionListener {

    FTVetReportDisplay adaptee;

    FTVetReportDisplay_btnHelp_actionAdapter(FTVetReportDisplay adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.btnHelp_actionPerformed(e);
    }
}
