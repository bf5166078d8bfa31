/*
 * Forwards column-change notifications to the FTPaymentsSARSModify screen's RTGS indicator
 * handler, so the logic stays in that screen and this adapter keeps only its reference.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsSARSModify_colToRTGSInd_columnChangeAdapter extends
		ColumnChangeAdapter {
	FTPaymentsSARSModify adaptee;

	FTPaymentsSARSModify_colToRTGSInd_columnChangeAdapter(
			FTPaymentsSARSModify adaptee) {
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant variant)
			throws DataSetException {
		// All three arguments are handed on unchanged.
		adaptee.colToRTGSInd_changed(dataSet, column, variant);
	}
}
