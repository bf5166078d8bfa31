/*
 * Forwards OK button clicks to the dialog's btnOK_actionPerformed, which records the print choice
 * and disposes the dialog.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgPrintSelect_btnOK_actionAdapter implements ActionListener {
    DlgPrintSelect adaptee;

    DlgPrintSelect_btnOK_actionAdapter(DlgPrintSelect adaptee) {
        this.adaptee = adaptee;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        adaptee.btnOK_actionPerformed(e);
    }
}
