/*
 * Forwards each Back button click to btnBack_actionPerformed on the FTRecallReportDisplay given to
 * its constructor; jbInit registers it on the button.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportDisplay_btnBack_actionAdapter implements ActionListener {
    FTRecallReportDisplay adaptee;

    FTRecallReportDisplay_btnBack_actionAdapter(FTRecallReportDisplay adaptee) {
        this.adaptee = adaptee;
    }


    public void actionPerformed(ActionEvent e) {
        adaptee.btnBack_actionPerformed( e );
    }
}
