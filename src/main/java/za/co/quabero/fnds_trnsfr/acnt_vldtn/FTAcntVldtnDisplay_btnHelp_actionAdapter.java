/*
 * Listener for the Help button that forwards every click event unchanged to the display panel's
 * package-private btnHelp_actionPerformed handler.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVldtnDisplay_btnHelp_actionAdapter implements ActionListener
{
    FTAcntVldtnDisplay adaptee;

    FTAcntVldtnDisplay_btnHelp_actionAdapter(FTAcntVldtnDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnHelp_actionPerformed(e);
    }
}
