/*
 * Forwards each action event from a Help button to the btnHelp_actionPerformed handler of the
 * FTPaymentsDisplayDatedSDPS panel.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsDisplayDatedSDPS_btnHelp_actionAdapter implements ActionListener {
    FTPaymentsDisplayDatedSDPS adaptee;

    FTPaymentsDisplayDatedSDPS_btnHelp_actionAdapter(FTPaymentsDisplayDatedSDPS adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnHelp_actionPerformed(e);
    }
}
