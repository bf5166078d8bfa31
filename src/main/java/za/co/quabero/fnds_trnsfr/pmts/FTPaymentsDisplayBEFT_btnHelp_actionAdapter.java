/*
 * Connects the BEFT display panel's Help button to its btnHelp_actionPerformed handler by
 * forwarding every action event unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsDisplayBEFT_btnHelp_actionAdapter implements ActionListener {
    FTPaymentsDisplayBEFT adaptee;

    FTPaymentsDisplayBEFT_btnHelp_actionAdapter(FTPaymentsDisplayBEFT adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnHelp_actionPerformed(e);
    }
}
