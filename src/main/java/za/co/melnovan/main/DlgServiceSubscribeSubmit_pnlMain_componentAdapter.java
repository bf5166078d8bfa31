/*
 * Forwards the main panel's componentShown event to the subscribe dialog so that initial focus
 * goes to the service-name field.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgServiceSubscribeSubmit_pnlMain_componentAdapter extends ComponentAdapter {
        DlgServiceSubscribeSubmit adaptee;

        DlgServiceSubscribeSubmit_pnlMain_componentAdapter(DlgServiceSubscribeSubmit adaptee) {
            this.adaptee = adaptee;
        }
    public void componentShown(ComponentEvent e) {
        adaptee.pnlMain_componentShown(e);

    }
}
