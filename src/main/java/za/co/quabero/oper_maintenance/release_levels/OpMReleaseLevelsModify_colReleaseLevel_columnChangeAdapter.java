/*
 * Passes each column-change event from a dataset to the OpMReleaseLevelsModify instance held in
 * adaptee, whose colReleaseLevel_changed method handles it.
 */
package za.co.quabero.oper_maintenance.release_levels;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class OpMReleaseLevelsModify_colReleaseLevel_columnChangeAdapter extends ColumnChangeAdapter {
  OpMReleaseLevelsModify adaptee;

  OpMReleaseLevelsModify_colReleaseLevel_columnChangeAdapter(OpMReleaseLevelsModify adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * No work happens here, and a DataSetException thrown by colReleaseLevel_changed reaches the
   * caller that raised the change.
   */
  public void changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
    adaptee.colReleaseLevel_changed(dataSet, column, variant);
  }
}
