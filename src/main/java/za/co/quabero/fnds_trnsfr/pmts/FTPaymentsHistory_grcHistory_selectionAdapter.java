package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

/**
 * Only selectionChanged is overridden; every other matrix selection callback keeps the adapter's
 * default behaviour.
 */
class FTPaymentsHistory_grcHistory_selectionAdapter extends MatrixSelectionAdapter
{
    FTPaymentsHistory adaptee;

    FTPaymentsHistory_grcHistory_selectionAdapter(FTPaymentsHistory adaptee)
    {
        this.adaptee = adaptee;
    }

    /**
     * Runs for each selection change in the history grid and passes the event on unchanged.
     */
    public void selectionChanged(MatrixSelectionEvent e)
    {
        adaptee.grcHistory_selectionChanged(e);
    }
}
