/*
 * Relays DataExpress column-change notifications for colFromAmount to the owning FTOwnModify,
 * which holds the handling code.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTOwnModify_colFromAmount_columnChangeAdapter extends ColumnChangeAdapter {
  FTOwnModify adaptee;

  FTOwnModify_colFromAmount_columnChangeAdapter(FTOwnModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Runs when the dataset reports a changed value; any DataSetException from the handler
   * propagates back to the dataset unchanged.
   */
  public void changed(DataSet dataSet, Column column, Variant changedTo) throws DataSetException {
    adaptee.colFromAmount_changed(dataSet, column, changedTo);
  }
}
