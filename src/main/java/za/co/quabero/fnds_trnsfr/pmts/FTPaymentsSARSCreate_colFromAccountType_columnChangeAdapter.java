/*
 * Relays DataExpress column change events to FTPaymentsSARSCreate.colFromAccountType_changed,
 * handing over the data set, column and old value exactly as received.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsSARSCreate_colFromAccountType_columnChangeAdapter extends
    ColumnChangeAdapter {
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_colFromAccountType_columnChangeAdapter(FTPaymentsSARSCreate
      adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * This is the only callback overridden here; a DataSetException from the handler is not caught
   * and reaches the firing data set.
   */
  public void changed(DataSet dS, Column column, Variant oldValue) throws
                  DataSetException {
    adaptee.colFromAccountType_changed(dS, column, oldValue);
  }
}
