/*
 * Relays each DataExpress column change event it receives to
 * FTPaymentsModify.colToAccountNo_changed, passing the data set, column and previous value through
 * unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsModify_colToAccountNo_columnChangeAdapter extends ColumnChangeAdapter {
  FTPaymentsModify adaptee;

  FTPaymentsModify_colToAccountNo_columnChangeAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Any DataSetException the handler throws propagates back to the data set that fired the event.
   */
  public void changed(DataSet dS, Column column, Variant oldValue) throws
      DataSetException {
    adaptee.colToAccountNo_changed(dS, column, oldValue);
  }
}
