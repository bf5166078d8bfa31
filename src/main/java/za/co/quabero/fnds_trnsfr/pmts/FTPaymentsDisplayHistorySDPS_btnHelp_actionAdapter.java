/*
 * Forwards each action event from a Help button to the btnHelp_actionPerformed handler of the
 * FTPaymentsDisplayHistorySDPS panel it holds.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsDisplayHistorySDPS_btnHelp_actionAdapter implements ActionListener {
    FTPaymentsDisplayHistorySDPS adaptee;

    FTPaymentsDisplayHistorySDPS_btnHelp_actionAdapter(FTPaymentsDisplayHistorySDPS adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnHelp_actionPerformed(e);
    }
}
