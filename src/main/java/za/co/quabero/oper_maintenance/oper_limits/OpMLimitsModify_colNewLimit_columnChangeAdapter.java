/*
 * Relays column change notifications to OpMLimitsModify: each changed call passes its data set,
 * column and variant unaltered to colNewLimit_changed on the panel given at construction, and any
 * DataSetException thrown there propagates back.
 */
package za.co.quabero.oper_maintenance.oper_limits;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class OpMLimitsModify_colNewLimit_columnChangeAdapter extends ColumnChangeAdapter {
  OpMLimitsModify adaptee;

  OpMLimitsModify_colNewLimit_columnChangeAdapter(OpMLimitsModify adaptee) {
    this.adaptee = adaptee;
  }

  public void changed(DataSet dataSet, Column column, Variant variant) throws
      DataSetException {
    adaptee.colNewLimit_changed(dataSet, column, variant);
  }
}
