/*
 * Hands the window-closing event to DlgGetEFTSComp.windowClosing, which disposes the dialog; other
 * window events keep WindowAdapter's empty defaults.
 */
package za.co.quabero.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgGetEFTSComp_windowAdapter extends WindowAdapter {

    DlgGetEFTSComp adaptee;

    DlgGetEFTSComp_windowAdapter(DlgGetEFTSComp adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * @param e
     */
    public void windowClosing(WindowEvent e) {
        adaptee.windowClosing(e);

    }

}
