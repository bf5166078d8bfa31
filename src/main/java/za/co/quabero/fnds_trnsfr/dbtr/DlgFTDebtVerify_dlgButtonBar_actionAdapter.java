/*
 * Forwards every action event from the verify dialog's button bar, unchanged, to that dialog's
 * processActionEvent.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTDebtVerify_dlgButtonBar_actionAdapter
implements ActionListener
{
    DlgFTDebtVerify adaptee;
    
    DlgFTDebtVerify_dlgButtonBar_actionAdapter(DlgFTDebtVerify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.processActionEvent(e);
    }
}
