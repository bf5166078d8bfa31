/*
 * Passes the lookup dialog's window opened and closing events on to its own windowOpened and
 * windowClosing handlers.
 */
package za.co.quabero.lookups;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SBDlgSavingsAccountLookup_windowAdapter extends WindowAdapter {
    SBDlgSavingsAccountLookup adaptee;

    SBDlgSavingsAccountLookup_windowAdapter(SBDlgSavingsAccountLookup adaptee) {
        this.adaptee = adaptee;
    }
    public void windowOpened(WindowEvent e) {
        adaptee.windowOpened(e);
    }
    public void windowClosing(WindowEvent e) {
        adaptee.windowClosing(e);
    }
}
