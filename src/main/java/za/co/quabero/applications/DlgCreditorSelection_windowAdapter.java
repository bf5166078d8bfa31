/*
 * Forwards the window-open event to the dialog, which sets its opened flag and wakes the waiting
 * query thread.
 */
package za.co.quabero.applications;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgCreditorSelection_windowAdapter extends WindowAdapter 
{
    DlgCreditorSelection adaptee;

    DlgCreditorSelection_windowAdapter(DlgCreditorSelection adaptee) 
    {
        this.adaptee = adaptee;
    }
    public void windowOpened(WindowEvent e) 
    {
        adaptee.windowOpened(e);
    }
}
