/*
 * Relays DataExpress column change events to FTPaymentsSARSCreate.colFromStatementRef_changed,
 * handing over the data set, column and old value unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsSARSCreate_colFromStatementRef_columnChangeAdapter extends
    ColumnChangeAdapter {
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_colFromStatementRef_columnChangeAdapter(
      FTPaymentsSARSCreate adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * The only overridden callback; a DataSetException from the handler is left uncaught and reaches
   * the data set that fired the event.
   */
  public void changed(DataSet dS, Column column, Variant oldValue) throws
                  DataSetException {
    adaptee.colFromStatementRef_changed(dS, column, oldValue);
  }
}
