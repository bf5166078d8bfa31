/*
 * Passes every button-bar action event unchanged to the dialog's processActionEvent, which picks
 * among OK, Cancel and Help by the event's command string.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgOverrideActDate_dlgButtonBar_actionAdapter implements ActionListener
{
    DlgOverrideActDate adaptee;

    DlgOverrideActDate_dlgButtonBar_actionAdapter(DlgOverrideActDate adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.processActionEvent(e);
    }
}
