/*
 * Registered on the new-sequence field; gaining focus runs the dialog handler that shows a status
 * hint and enables Submit and the Enter shortcut.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgSequenceResetSubmit_txfNewSeq_focusAdapter extends FocusAdapter {
    DlgSequenceResetSubmit adaptee;

    DlgSequenceResetSubmit_txfNewSeq_focusAdapter(DlgSequenceResetSubmit adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * focusGained
     *
     * @param e FocusEvent
     */
    public void focusGained(FocusEvent e) {
        adaptee.txfNewSeq_focusGained(e);
    }
}
