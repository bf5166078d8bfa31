/*
 * Forwards each action event from the button this listener is registered on to
 * btnImport_actionPerformed on the FTAcntVldtnStatus screen given at construction.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//=============================================================================================================================
class FTAcntVldtnStatus_btnImport_actionAdapter implements ActionListener
{
    /**
     * Set once by the constructor; if it is null, the first event throws a NullPointerException.
     */
    FTAcntVldtnStatus adaptee;

    FTAcntVldtnStatus_btnImport_actionAdapter(FTAcntVldtnStatus adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnImport_actionPerformed(e);
    }
}
//=============================================================================================================================
