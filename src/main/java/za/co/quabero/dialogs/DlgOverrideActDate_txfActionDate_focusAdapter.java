/*
 * Forwards focus-gained events from the action date picker to the dialog, which shows a hint in
 * its status bar; focus-lost keeps FocusAdapter's empty default.
 */
package za.co.quabero.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgOverrideActDate_txfActionDate_focusAdapter extends FocusAdapter
{
    DlgOverrideActDate adaptee;

    DlgOverrideActDate_txfActionDate_focusAdapter(DlgOverrideActDate adaptee)
    {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e)
    {
        adaptee.txfActionDate_focusGained(e);
    }
}
