/*
 * Listener registered on the validation grid that forwards every action event unchanged to the
 * display panel's grcAcntVldtn_actionPerformed handler, which takes no action.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVldtnDisplay_grcAcntVldtn_actionAdapter implements ActionListener
{
    FTAcntVldtnDisplay adaptee;

    FTAcntVldtnDisplay_grcAcntVldtn_actionAdapter(FTAcntVldtnDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.grcAcntVldtn_actionPerformed(e);
    }
}
