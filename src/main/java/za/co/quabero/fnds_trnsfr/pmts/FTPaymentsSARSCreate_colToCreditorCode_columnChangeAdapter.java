/*
 * Relays DataExpress column change events to FTPaymentsSARSCreate.colToCreditorCode_changed,
 * passing the data set, column and previous value through exactly as received.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsSARSCreate_colToCreditorCode_columnChangeAdapter extends
    ColumnChangeAdapter {
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_colToCreditorCode_columnChangeAdapter(FTPaymentsSARSCreate
      adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Only changed is overridden here; a DataSetException thrown by the handler propagates back to
   * the firing data set uncaught.
   */
  public void changed(DataSet dS, Column column, Variant oldValue) throws
      DataSetException, DataSetException {
    adaptee.colToCreditorCode_changed(dS, column, oldValue);
  }
}
