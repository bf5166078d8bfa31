/*
 * Connects the BEFT display panel's Delete button to its btnDelete_actionPerformed handler,
 * passing each action event straight through.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsDisplayBEFT_btnDelete_actionAdapter implements ActionListener {
    FTPaymentsDisplayBEFT adaptee;

    FTPaymentsDisplayBEFT_btnDelete_actionAdapter(FTPaymentsDisplayBEFT adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnDelete_actionPerformed(e);
    }
}
