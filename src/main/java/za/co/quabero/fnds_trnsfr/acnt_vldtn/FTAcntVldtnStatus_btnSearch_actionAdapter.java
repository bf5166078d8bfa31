/*
 * Forwards each action event from the button this listener is registered on to
 * btnSearch_actionPerformed on the FTAcntVldtnStatus screen given at construction.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//=============================================================================================================================
class FTAcntVldtnStatus_btnSearch_actionAdapter implements ActionListener
{
    /**
     * Set once by the constructor; if it is null, the first event throws a NullPointerException.
     */
    FTAcntVldtnStatus adaptee;

    FTAcntVldtnStatus_btnSearch_actionAdapter(FTAcntVldtnStatus adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}
//=============================================================================================================================
