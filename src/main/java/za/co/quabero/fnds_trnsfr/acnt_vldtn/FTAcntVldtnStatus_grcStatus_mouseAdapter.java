/*
 * Forwards mouse clicks from the component this listener is registered on to
 * grcStatus_mouseClicked on the FTAcntVldtnStatus screen given at construction.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//=============================================================================================================================
// MOUSE CLICKED ADAPTER
//=============================================================================================================================
class FTAcntVldtnStatus_grcStatus_mouseAdapter extends MouseAdapter
{
    FTAcntVldtnStatus adaptee;

    FTAcntVldtnStatus_grcStatus_mouseAdapter(FTAcntVldtnStatus adaptee)
    {
        this.adaptee = adaptee;
    }

    /**
     * Only clicks are forwarded; MouseAdapter leaves press, release, enter, exit and the other
     * mouse callbacks as empty methods.
     */
    public void mouseClicked(MouseEvent e)
    {
        adaptee.grcStatus_mouseClicked(e);
    }
}
//=============================================================================================================================
