/*
 * Listener for the Search button that forwards every click event unchanged to the display panel's
 * package-private btnSearch_actionPerformed handler, opening the grid search.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVldtnDisplay_btnSearch_actionAdapter implements ActionListener
{
    FTAcntVldtnDisplay adaptee;

    FTAcntVldtnDisplay_btnSearch_actionAdapter(FTAcntVldtnDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}
