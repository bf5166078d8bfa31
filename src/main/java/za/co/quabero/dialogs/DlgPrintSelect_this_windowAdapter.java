/*
 * Passes window-closing events to the dialog's this_windowClosing, so closing the window acts like
 * pressing Cancel.
 */
package za.co.quabero.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgPrintSelect_this_windowAdapter extends WindowAdapter {
    DlgPrintSelect adaptee;

    DlgPrintSelect_this_windowAdapter(DlgPrintSelect adaptee) {
        this.adaptee = adaptee;
    }

    @Override
	public void windowClosing(WindowEvent e) {
        adaptee.this_windowClosing(e);
    }
}
