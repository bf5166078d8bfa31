/*
 * Focus listener that, on focus gained, calls the dialog's new-sequence handler, which sets the
 * status text and enables Submit and the Enter shortcut.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgSequenceResetSubmit_txfCurrSeq_focusAdapter extends FocusAdapter {
        DlgSequenceResetSubmit adaptee;

        DlgSequenceResetSubmit_txfCurrSeq_focusAdapter(DlgSequenceResetSubmit adaptee) {
            this.adaptee = adaptee;
        }


    public void focusGained(FocusEvent e) {
        adaptee.txfNewSeq_focusGained(e);
    }
}
