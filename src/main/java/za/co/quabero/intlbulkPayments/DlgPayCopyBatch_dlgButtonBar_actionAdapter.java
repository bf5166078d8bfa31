/*
 * Forwards every action from the dialog's button bar to DlgPayCopyBatch.processActionEvent, so
 * clicks take the same path as keyboard shortcuts.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgPayCopyBatch_dlgButtonBar_actionAdapter implements ActionListener {
    DlgPayCopyBatch adaptee;

    DlgPayCopyBatch_dlgButtonBar_actionAdapter(DlgPayCopyBatch adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * actionPerformed
     * 
     * @param e
     *            ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
