/*
 * Passes each button bar action to the dialog's processActionEvent, which maps the command to OK,
 * Cancel, Help or Search.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgGetAccNo_dlgButtonBar_actionAdapter implements ActionListener
{
    DlgGetAccNo adaptee;

    DlgGetAccNo_dlgButtonBar_actionAdapter(DlgGetAccNo adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.processActionEvent(e);
    }
}
