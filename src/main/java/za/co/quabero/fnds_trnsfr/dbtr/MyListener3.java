/*
 * Adapts the seven WindowListener callbacks to a single handleWindow method on a
 * DlgFTPrintHistoryDebt. Each event is passed on unchanged, so that handler has to tell opened,
 * closing, closed and the rest apart from the event itself.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

// Forwards every window event to the dialog
class MyListener3 implements WindowListener {
    DlgFTPrintHistoryDebt adaptee;

    MyListener3(DlgFTPrintHistoryDebt adaptee) {
        this.adaptee = adaptee;
    }

    public void windowOpened(WindowEvent e) {
       adaptee.handleWindow(e);
    }

    public void windowClosing(WindowEvent e) {
       adaptee.handleWindow(e);
    }

    public void windowClosed(WindowEvent e) {
       adaptee.handleWindow(e);

    }

    public void windowActivated(WindowEvent e) {
       adaptee.handleWindow(e);
    }

    public void windowIconified(WindowEvent e) {
       adaptee.handleWindow(e);
    }

    public void windowDeiconified(WindowEvent e) {
       adaptee.handleWindow(e);
    }

    public void windowDeactivated(WindowEvent e) {
       adaptee.handleWindow(e);
    }
}
