/*
 * Passes CDI button clicks to the dialog's own handler.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgAdHocDebCredCapture_btcCDIList_actionAdapter implements ActionListener
{
    DlgAdHocDebCredCapture adaptee;

    DlgAdHocDebCredCapture_btcCDIList_actionAdapter(DlgAdHocDebCredCapture adaptee)
        {
        this.adaptee = adaptee;
        }

    /**
     * That handler opens the CDI list and puts a chosen number in the grid.
     */
    public void actionPerformed(ActionEvent e)
        {
        adaptee.btcCDIList_actionPerformed(e);
        }
}
