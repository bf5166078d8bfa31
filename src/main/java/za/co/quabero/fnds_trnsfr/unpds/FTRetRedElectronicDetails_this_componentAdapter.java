/*
 * Overrides only componentShown from ComponentAdapter and passes it to this_componentShown on the
 * FTRetRedElectronicDetails held.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentEvent;

class FTRetRedElectronicDetails_this_componentAdapter extends java.awt.event.ComponentAdapter
{

    FTRetRedElectronicDetails_this_componentAdapter(FTRetRedElectronicDetails adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicDetails adaptee;

    public void componentShown(ComponentEvent e1)
    {
        adaptee.this_componentShown(e1);
    }
}
