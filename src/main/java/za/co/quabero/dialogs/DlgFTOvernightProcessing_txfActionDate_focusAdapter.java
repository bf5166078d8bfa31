/*
 * Passes focus-gained events to the dialog's txfActionDate_focusGained, which puts a YYYYMMDD hint
 * in its status bar; focus-lost keeps FocusAdapter's empty default.
 */
package za.co.quabero.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgFTOvernightProcessing_txfActionDate_focusAdapter extends FocusAdapter {
    DlgFTOvernightProcessing adaptee;

    DlgFTOvernightProcessing_txfActionDate_focusAdapter(DlgFTOvernightProcessing adaptee) {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e) {
        adaptee.txfActionDate_focusGained(e);
    }

}
