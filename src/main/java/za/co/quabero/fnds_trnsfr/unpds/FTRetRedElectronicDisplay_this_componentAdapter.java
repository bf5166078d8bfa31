/*
 * Overrides only componentShown from ComponentAdapter and passes it to this_componentShown on the
 * FTRetRedElectronicDisplay held.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentEvent;

class FTRetRedElectronicDisplay_this_componentAdapter extends java.awt.event.ComponentAdapter
{

    FTRetRedElectronicDisplay_this_componentAdapter(FTRetRedElectronicDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicDisplay adaptee;

    public void componentShown(ComponentEvent e1)
    {
        adaptee.this_componentShown(e1);
    }
}
