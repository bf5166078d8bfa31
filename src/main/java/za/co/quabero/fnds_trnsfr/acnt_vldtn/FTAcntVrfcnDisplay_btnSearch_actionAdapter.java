/*
 * Forwards each Search button click to btnSearch_actionPerformed on the display panel it was
 * created with, which opens the grid search dialog.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnDisplay_btnSearch_actionAdapter implements ActionListener
{
    FTAcntVrfcnDisplay adaptee;

    FTAcntVrfcnDisplay_btnSearch_actionAdapter(FTAcntVrfcnDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}
