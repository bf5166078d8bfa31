/*
 * Passes Pay Alert button clicks to the dialog's own handler.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgAdHocDebCredCapture_btnPayAlerts_actionAdapter implements ActionListener
{
    DlgAdHocDebCredCapture adaptee;

    DlgAdHocDebCredCapture_btnPayAlerts_actionAdapter(DlgAdHocDebCredCapture adaptee)
        {
        this.adaptee = adaptee;
        }

    /**
     * The handler copies a pay alert chosen with OK into the grid.
     */
    public void actionPerformed(ActionEvent e)
        {
        adaptee.btnPayAlerts_actionPerformed(e);
        }
}
