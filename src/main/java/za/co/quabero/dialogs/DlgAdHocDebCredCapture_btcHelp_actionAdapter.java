/*
 * Passes Help button clicks to the dialog's own handler.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgAdHocDebCredCapture_btcHelp_actionAdapter implements ActionListener
{
    DlgAdHocDebCredCapture adaptee;

    DlgAdHocDebCredCapture_btcHelp_actionAdapter(DlgAdHocDebCredCapture adaptee)
        {
        this.adaptee = adaptee;
        }

    /**
     * The handler opens the help page chosen for the dialog's debit or credit mode.
     */
    public void actionPerformed(ActionEvent e)
        {
        adaptee.btcHelp_actionPerformed(e);
        }
}
