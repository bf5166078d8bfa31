/*
 * Forwards every action event it receives to the history screen's btnSearch_actionPerformed,
 * passing the event object through unchanged and adding no logic of its own.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsHistory_btnSearch_actionAdapter implements ActionListener
{
    FTCollectionsHistory adaptee;

    FTCollectionsHistory_btnSearch_actionAdapter(FTCollectionsHistory adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}
