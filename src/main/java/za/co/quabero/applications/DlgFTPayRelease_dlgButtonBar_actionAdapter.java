/*
 * Hands every action event from the DlgFTPayRelease button bar to that dialog's processActionEvent
 * method, unchanged.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTPayRelease_dlgButtonBar_actionAdapter implements ActionListener 
{
    DlgFTPayRelease adaptee;

    DlgFTPayRelease_dlgButtonBar_actionAdapter(DlgFTPayRelease adaptee) 
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) 
    {
        adaptee.processActionEvent(e);
    }
}
