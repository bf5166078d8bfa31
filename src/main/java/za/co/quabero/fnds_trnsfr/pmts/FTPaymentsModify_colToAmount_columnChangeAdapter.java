/*
 * Relays each DataExpress column change event to FTPaymentsModify.colToAmount_changed, handing
 * over the data set, column and old value exactly as received.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsModify_colToAmount_columnChangeAdapter extends ColumnChangeAdapter {
  FTPaymentsModify adaptee;

  FTPaymentsModify_colToAmount_columnChangeAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * A DataSetException raised by the handler is not caught here and reaches the firing data set.
   */
  public void changed(DataSet dS, Column column, Variant oldValue) throws
      DataSetException {
    adaptee.colToAmount_changed(dS, column, oldValue);
  }
}
