/*
 * Passes OK button clicks to the dialog's own handler.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgAdHocDebCredCapture_btcOk_actionAdapter implements ActionListener
{
    DlgAdHocDebCredCapture adaptee;

    DlgAdHocDebCredCapture_btcOk_actionAdapter(DlgAdHocDebCredCapture adaptee)
        {
        this.adaptee = adaptee;
        }

    /**
     * The handler closes with OK only when every grid row passes its account checks.
     */
    public void actionPerformed(ActionEvent e)
        {
        adaptee.btcOk_actionPerformed(e);
        }
}
