/*
 * Routes each button-bar click to the dialog's processActionEvent, which chooses OK, Cancel, Help
 * or Search by the action command.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgCreditorSelection_dlgButtonBar_actionAdapter implements ActionListener 
{
    DlgCreditorSelection adaptee;

    DlgCreditorSelection_dlgButtonBar_actionAdapter(DlgCreditorSelection adaptee) 
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) 
    {
        adaptee.processActionEvent(e);
    }
}
