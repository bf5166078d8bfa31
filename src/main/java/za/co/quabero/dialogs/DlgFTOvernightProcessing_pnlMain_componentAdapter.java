/*
 * When pnlMain becomes visible, passes the event to the dialog's pnlMain_componentShown, which
 * moves focus to the indicator field; other component events are ignored.
 */
package za.co.quabero.dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgFTOvernightProcessing_pnlMain_componentAdapter extends ComponentAdapter {
    DlgFTOvernightProcessing adaptee;

    DlgFTOvernightProcessing_pnlMain_componentAdapter(DlgFTOvernightProcessing adaptee) {
        this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e) {
        adaptee.pnlMain_componentShown(e);
    }

}
