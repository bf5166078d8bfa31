/*
 * Forwards column-change notifications to colToBranchNo_changed on its FTPaymentsSARSModify
 * screen. The data set, the column and the new value are passed on exactly as received.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

/**
 * Class used to instantiate event listeners.
 */

class FTPaymentsSARSModify_colToBranchNo_columnChangeAdapter extends ColumnChangeAdapter
{
  FTPaymentsSARSModify adaptee;

  FTPaymentsSARSModify_colToBranchNo_columnChangeAdapter(FTPaymentsSARSModify adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Only the after-change callback is overridden. Any DataSetException from the screen's handler
   * propagates back to the data set that reported the change.
   */
  public void changed(DataSet dataSet,
                      Column column,
                      Variant changedTo) throws DataSetException {
    adaptee.colToBranchNo_changed(dataSet,
                                    column,
                                    changedTo);
  }
}
