/*
 * Passes Cancel button clicks to the dialog's own handler.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgAdHocDebCredCapture_btcCancel_actionAdapter implements ActionListener
{
    DlgAdHocDebCredCapture adaptee;

    DlgAdHocDebCredCapture_btcCancel_actionAdapter(DlgAdHocDebCredCapture adaptee)
        {
        this.adaptee = adaptee;
        }

    /**
     * The handler sets the return code to CANCEL and disposes of the dialog.
     */
    public void actionPerformed(ActionEvent e)
        {
        adaptee.btcCancel_actionPerformed(e);
        }
}
