/*
 * Connects the BEFT display panel's Back button to its btnBack_actionPerformed handler by
 * forwarding each action event.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsDisplayBEFT_btnBack_actionAdapter implements ActionListener {
    FTPaymentsDisplayBEFT adaptee;

    FTPaymentsDisplayBEFT_btnBack_actionAdapter(FTPaymentsDisplayBEFT adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnBack_actionPerformed(e);
    }
}
