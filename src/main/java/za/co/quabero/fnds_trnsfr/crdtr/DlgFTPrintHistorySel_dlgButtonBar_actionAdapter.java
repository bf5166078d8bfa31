/*
 * Forwards each action event from the print-selection dialog's button bar unchanged to that
 * dialog's processActionEvent, which handles OK, Cancel and Help.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTPrintHistorySel_dlgButtonBar_actionAdapter implements ActionListener
{

    DlgFTPrintHistorySel adaptee;

    DlgFTPrintHistorySel_dlgButtonBar_actionAdapter(DlgFTPrintHistorySel dlgftprinthistorysel)
    {
        adaptee = dlgftprinthistorysel;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        adaptee.processActionEvent(actionevent);
    }
}
