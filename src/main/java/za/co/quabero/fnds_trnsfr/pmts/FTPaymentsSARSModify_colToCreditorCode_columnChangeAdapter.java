/*
 * Forwards data set column-change notifications to the FTPaymentsSARSModify screen, which holds
 * all the handling logic; this adapter keeps no state besides that screen reference.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsSARSModify_colToCreditorCode_columnChangeAdapter extends
		ColumnChangeAdapter {
	FTPaymentsSARSModify adaptee;

	FTPaymentsSARSModify_colToCreditorCode_columnChangeAdapter(
			FTPaymentsSARSModify adaptee) {
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant variant)
			throws DataSetException {
		// The data set, column and new value are passed on unchanged.
		adaptee.colToCreditorCode_changed(dataSet, column, variant);
	}
}
