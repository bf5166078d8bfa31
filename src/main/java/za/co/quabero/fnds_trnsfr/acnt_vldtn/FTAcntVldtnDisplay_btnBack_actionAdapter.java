/*
 * Listener for the Back button that forwards every click event unchanged to the display panel's
 * package-private btnBack_actionPerformed handler.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVldtnDisplay_btnBack_actionAdapter implements ActionListener
{
    FTAcntVldtnDisplay adaptee;

    FTAcntVldtnDisplay_btnBack_actionAdapter(FTAcntVldtnDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnBack_actionPerformed(e);
    }
}
