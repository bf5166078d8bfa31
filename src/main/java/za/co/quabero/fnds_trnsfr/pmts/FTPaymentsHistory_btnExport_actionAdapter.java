package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the export button's action event to the history screen, so the button's handling lives
 * on the screen class rather than here.
 */
class FTPaymentsHistory_btnExport_actionAdapter implements ActionListener
{
    FTPaymentsHistory adaptee;

    FTPaymentsHistory_btnExport_actionAdapter(FTPaymentsHistory adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnExport_actionPerformed(e);
    }
}
