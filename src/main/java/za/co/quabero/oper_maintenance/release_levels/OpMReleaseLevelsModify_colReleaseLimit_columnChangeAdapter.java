/*
 * Hands a dataset's column-change notifications to the OpMReleaseLevelsModify instance supplied to
 * the constructor, so that colReleaseLimit_changed reacts to each new value.
 */
package za.co.quabero.oper_maintenance.release_levels;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class OpMReleaseLevelsModify_colReleaseLimit_columnChangeAdapter extends ColumnChangeAdapter {
  OpMReleaseLevelsModify adaptee;

  OpMReleaseLevelsModify_colReleaseLimit_columnChangeAdapter(OpMReleaseLevelsModify adaptee) {
    this.adaptee = adaptee;
  }
    /**
     * Arguments are forwarded unchanged, and any DataSetException from colReleaseLimit_changed
     * propagates back to the dataset raising the event.
     */
    public void changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
    this.adaptee.colReleaseLimit_changed(dataSet, column, variant);
  }
}
