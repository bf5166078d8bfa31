/*
 * Action listener that passes each Print button click, unchanged, to btnPrint_actionPerformed on
 * the FTVetReportDisplay given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTVetReportDisplay_btnPrint_actionAdapter
    implements ActionListener {

    FTVetReportDisplay adaptee;

    FTVetReportDisplay_btnPrint_actionAdapter(FTVetReportDisplay adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.btnPrint_actionPerformed(e);
    }
}
