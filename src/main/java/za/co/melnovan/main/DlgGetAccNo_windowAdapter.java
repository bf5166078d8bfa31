/*
 * Passes the window closing event to the dialog, which disposes itself without setting a result.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgGetAccNo_windowAdapter extends WindowAdapter {

    DlgGetAccNo adaptee;

    DlgGetAccNo_windowAdapter(DlgGetAccNo adaptee) {
    this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e) {
    adaptee.windowClosing(e);
    }

}
