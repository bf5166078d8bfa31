/*
 * Forwards Cancel button clicks to the dialog's btnCANCEL_actionPerformed, which clears
 * dataAvailable and disposes the dialog.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgPrintSelect_btnCANCEL_actionAdapter implements ActionListener {
    DlgPrintSelect adaptee;

    DlgPrintSelect_btnCANCEL_actionAdapter(DlgPrintSelect adaptee) {
        this.adaptee = adaptee;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        adaptee.btnCANCEL_actionPerformed(e);
    }
}
