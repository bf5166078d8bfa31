/*
 * Relays each DataExpress column change event to FTPaymentsModify.colToBranchNo_changed, passing
 * the data set, column and previous value through without inspecting them.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsModify_colToBranchNo_columnChangeAdapter extends ColumnChangeAdapter {
  FTPaymentsModify adaptee;

  FTPaymentsModify_colToBranchNo_columnChangeAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Exceptions from the handler are not caught, so the data set that fired the event sees them.
   */
  public void changed(DataSet dS, Column column, Variant oldValue) throws
      DataSetException {
    adaptee.colToBranchNo_changed(dS, column, oldValue);
  }
}
