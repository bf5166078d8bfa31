package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the search button's action event to the history screen, which runs the handler.
 */
class FTPaymentsHistory_btnSearch_actionAdapter implements ActionListener
{
    FTPaymentsHistory adaptee;

    FTPaymentsHistory_btnSearch_actionAdapter(FTPaymentsHistory adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}
