/*
 * Forwards the main panel's componentShown event to the dialog, which then puts initial keyboard
 * focus on the service-name field.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgSequenceResetSubmit_pnlMain_componentAdapter extends ComponentAdapter {
        DlgSequenceResetSubmit adaptee;

        DlgSequenceResetSubmit_pnlMain_componentAdapter(DlgSequenceResetSubmit adaptee) {
            this.adaptee = adaptee;
        }
    public void componentShown(ComponentEvent e) {
        adaptee.pnlMain_componentShown(e);

    }
}
