/*
 * Listener for the Print button that forwards every click event unchanged to the display panel's
 * package-private btnPrint_actionPerformed handler, which fetches again and prints.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVldtnDisplay_btnPrint_actionAdapter implements ActionListener
{
    FTAcntVldtnDisplay adaptee;

    FTAcntVldtnDisplay_btnPrint_actionAdapter(FTAcntVldtnDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnPrint_actionPerformed(e);
    }
}
