/*
 * Relays each DataExpress column change event it receives to
 * FTPaymentsModify.colToCreditorCode_changed, passing the data set, column and old value along
 * unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsModify_colToCreditorCode_columnChangeAdapter extends ColumnChangeAdapter {
  FTPaymentsModify adaptee;

  FTPaymentsModify_colToCreditorCode_columnChangeAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * The handler's DataSetException, if any, propagates out of this listener to the firing data
   * set.
   */
  public void changed(DataSet dS, Column column, Variant oldValue) throws
      DataSetException {
    adaptee.colToCreditorCode_changed(dS, column, oldValue);
  }
}
