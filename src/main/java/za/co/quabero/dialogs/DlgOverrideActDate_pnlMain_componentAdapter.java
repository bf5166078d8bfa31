/*
 * Forwards only componentShown from the main panel to the dialog, which then gives focus to the
 * action date picker; other component events do nothing.
 */
package za.co.quabero.dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgOverrideActDate_pnlMain_componentAdapter extends ComponentAdapter
{
    DlgOverrideActDate adaptee;

    DlgOverrideActDate_pnlMain_componentAdapter(DlgOverrideActDate adaptee)
    {
        this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e)
    {
        adaptee.pnlMain_componentShown(e);
    }
}
