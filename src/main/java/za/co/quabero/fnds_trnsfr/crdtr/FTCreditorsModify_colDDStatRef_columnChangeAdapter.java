/*
 * Passes each column change notice to FTCreditorsModify.colDDStatRef_changed with the data set,
 * column and new value as received; a DataSetException thrown by the handler propagates to whoever
 * fired the change.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTCreditorsModify_colDDStatRef_columnChangeAdapter extends ColumnChangeAdapter
{
	FTCreditorsModify adaptee;

	FTCreditorsModify_colDDStatRef_columnChangeAdapter(FTCreditorsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant variant) throws DataSetException
	{
		adaptee.colDDStatRef_changed(dataSet, column, variant);
	}
}
