package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the help button's action event to the history screen, which holds the handler.
 */
class FTPaymentsHistory_btnHelp_actionAdapter implements ActionListener
{
    FTPaymentsHistory adaptee;

    FTPaymentsHistory_btnHelp_actionAdapter(FTPaymentsHistory adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnHelp_actionPerformed(e);
    }
}
