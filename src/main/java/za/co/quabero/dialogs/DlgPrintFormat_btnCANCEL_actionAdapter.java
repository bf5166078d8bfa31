/*
 * Forwards Cancel button clicks to the dialog's btnCANCEL_actionPerformed, which clears
 * dataAvailable and disposes the dialog.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgPrintFormat_btnCANCEL_actionAdapter implements ActionListener {
    DlgPrintFormat adaptee;

    DlgPrintFormat_btnCANCEL_actionAdapter(DlgPrintFormat adaptee) {
        this.adaptee = adaptee;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        adaptee.btnCANCEL_actionPerformed(e);
    }
}
