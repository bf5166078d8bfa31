/*
 * Relays column change notifications to FTCollectionsModifyDated.colFromMethodOfPmt_changed,
 * passing the data set, column and changedTo Variant unchanged.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTCollectionsModifyDated_colFromMethodOfPmt_columnChangeAdapter extends ColumnChangeAdapter
{
    FTCollectionsModifyDated adaptee;

    FTCollectionsModifyDated_colFromMethodOfPmt_columnChangeAdapter(FTCollectionsModifyDated adaptee)
    {
        this.adaptee = adaptee;
    }
    /**
     * No checks happen here, so every notification reaches the handler; only changed is
     * overridden, and any DataSetException the handler throws propagates to the caller.
     */
    public void changed(DataSet set, Column column, Variant changedTo) throws DataSetException
    {
        adaptee.colFromMethodOfPmt_changed(set, column, changedTo);
    }
}
