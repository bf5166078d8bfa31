/*
 * Relays component-shown events to this_componentShown on the CM2900 given at construction; the
 * other ComponentAdapter callbacks keep their empty inherited bodies.
 */
package za.co.quabero.cman;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class this_componentAdapter extends ComponentAdapter
{
    CM2900 adaptee;
    this_componentAdapter(CM2900 adaptee)
    {
        this.adaptee = adaptee;
    }

    public void componentShown(ComponentEvent e)
    {
        adaptee.this_componentShown(e);
    }
}
