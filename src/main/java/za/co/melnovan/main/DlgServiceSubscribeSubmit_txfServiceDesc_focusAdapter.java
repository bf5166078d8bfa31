/*
 * Attached to the description pane; on focus gained it calls the dialog's service-name focus
 * handler, whose body is empty, so nothing changes.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgServiceSubscribeSubmit_txfServiceDesc_focusAdapter extends FocusAdapter {
        DlgServiceSubscribeSubmit adaptee;

        DlgServiceSubscribeSubmit_txfServiceDesc_focusAdapter(DlgServiceSubscribeSubmit adaptee) {
            this.adaptee = adaptee;
        }


    public void focusGained(FocusEvent e) {
        adaptee.txfServiceName_focusGained(e);
    }
}
