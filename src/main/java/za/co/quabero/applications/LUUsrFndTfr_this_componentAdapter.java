/*
 * Forwards only the shown event to this_componentShown on the panel passed in, which clears the
 * status and enables the buttons; other component events are ignored.
 */
package za.co.quabero.applications;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LUUsrFndTfr_this_componentAdapter extends ComponentAdapter
{
    LUUsrFndTfr adaptee;

    LUUsrFndTfr_this_componentAdapter(LUUsrFndTfr adaptee)
    {
        this.adaptee = adaptee;
    }
    public void componentShown(ComponentEvent e)
    {
        adaptee.this_componentShown(e);
    }
}
