/*
 * Relays DataExpress column-change notifications for colToStatementRef to the owning FTOwnModify
 * screen.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTOwnModify_colToStatementRef_columnChangeAdapter extends ColumnChangeAdapter {
  FTOwnModify adaptee;

  FTOwnModify_colToStatementRef_columnChangeAdapter(FTOwnModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Forwards the dataset, column and new value untouched; a DataSetException from the handler
   * propagates back to the dataset.
   */
  public void changed(DataSet dataSet, Column column, Variant changedTo) throws DataSetException {
    adaptee.colToStatementRef_changed(dataSet, column, changedTo);
  }
}
