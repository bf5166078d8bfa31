package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsModifyDatedSDPS_colToAccountName_columnChangeAdapter
    extends ColumnChangeAdapter
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_colToAccountName_columnChangeAdapter(
      FTPaymentsModifyDatedSDPS adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Passes the dataset, column and new value to the screen unchanged; a DataSetException from the
   * handler goes back to the caller.
   */
  public void changed(DataSet dataSet, Column column, Variant value) throws
      DataSetException
  {
    adaptee.colToAccountName_changed(dataSet, column, value);
  }
}
