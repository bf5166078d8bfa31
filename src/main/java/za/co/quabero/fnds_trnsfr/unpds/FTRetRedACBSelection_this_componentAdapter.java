/*
 * Overrides only componentShown from ComponentAdapter and passes that event to this_componentShown
 * on the FTRetRedACBSelection given at construction.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentEvent;

class FTRetRedACBSelection_this_componentAdapter extends java.awt.event.ComponentAdapter
{

    FTRetRedACBSelection_this_componentAdapter(FTRetRedACBSelection adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedACBSelection adaptee;

    public void componentShown(ComponentEvent e1)
    {
        adaptee.this_componentShown(e1);
    }
}
