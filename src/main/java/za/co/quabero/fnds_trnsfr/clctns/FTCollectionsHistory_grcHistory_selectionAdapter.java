/*
 * Bridges matrix selection events to the history screen: only selectionChanged is overridden,
 * calling grcHistory_selectionChanged with the event, while other callbacks keep
 * MatrixSelectionAdapter's defaults.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class FTCollectionsHistory_grcHistory_selectionAdapter extends MatrixSelectionAdapter
{
    FTCollectionsHistory adaptee;

    FTCollectionsHistory_grcHistory_selectionAdapter(FTCollectionsHistory adaptee)
    {
        this.adaptee = adaptee;
    }
    public void selectionChanged(MatrixSelectionEvent e)
    {
        adaptee.grcHistory_selectionChanged(e);
    }
}
