/*
 * Relays each column change notification to FTDebtorsCreate.colDCDebtCode_changed, passing the
 * dataset, column and new value through unchanged.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTDebtorsCreate_colDCDebtCode_columnChangeAdapter extends ColumnChangeAdapter {
	FTDebtorsCreate adaptee;

	FTDebtorsCreate_colDCDebtCode_columnChangeAdapter(FTDebtorsCreate adaptee) {
		this.adaptee = adaptee;
	}
	/**
	 * A DataSetException thrown by the screen's handler is not caught here, so it passes straight
	 * back to whoever fired the change.
	 */
	public void changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
		adaptee.colDCDebtCode_changed(dataSet, column, variant);
	}
}
