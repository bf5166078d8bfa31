/*
 * Forwards OK button clicks to the dialog's btnOK_actionPerformed, which records the chosen print
 * format and disposes the dialog.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgPrintFormat_btnOK_actionAdapter implements ActionListener {
    DlgPrintFormat adaptee;

    DlgPrintFormat_btnOK_actionAdapter(DlgPrintFormat adaptee) {
        this.adaptee = adaptee;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        adaptee.btnOK_actionPerformed(e);
    }
}
