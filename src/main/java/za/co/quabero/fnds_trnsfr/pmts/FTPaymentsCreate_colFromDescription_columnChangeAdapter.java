/*
 * Relays column-change notifications to colFromDescription_changed on the FTPaymentsCreate it was
 * built with, passing the data set, column and new value through as received.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsCreate_colFromDescription_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_colFromDescription_columnChangeAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * A DataSetException thrown by the handler is not caught here, so it reaches the code that fired
   * the change.
   */
  public void changed(DataSet data, Column column, Variant variant) throws DataSetException {
    adaptee.colFromDescription_changed(data, column, variant);
  }
}
