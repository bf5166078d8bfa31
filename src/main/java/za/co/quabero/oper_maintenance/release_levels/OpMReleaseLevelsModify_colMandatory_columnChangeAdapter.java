/*
 * Routes a dataset's column-change notifications to one OpMReleaseLevelsModify instance, given at
 * construction, so that its colMandatory_changed method does the work.
 */
package za.co.quabero.oper_maintenance.release_levels;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class OpMReleaseLevelsModify_colMandatory_columnChangeAdapter extends ColumnChangeAdapter {
  OpMReleaseLevelsModify adaptee;

  OpMReleaseLevelsModify_colMandatory_columnChangeAdapter(OpMReleaseLevelsModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * The dataset, column and new value pass through as they are, and any DataSetException from the
   * handler propagates back to the dataset that fired the event.
   */
  public void changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
    adaptee.colMandatory_changed(dataSet, column, variant);
  }
}
