package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsModify_colFromAccountNo_columnChangeAdapter
    extends ColumnChangeAdapter
{
  FTPaymentsModify adaptee;

  FTPaymentsModify_colFromAccountNo_columnChangeAdapter(FTPaymentsModify
      adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * The Override annotation makes compilation fail if this stops matching ColumnChangeAdapter's
   * changed signature.
   */
  @Override
  public void changed(DataSet dataSet, Column column, Variant value) throws
      DataSetException
  {
    adaptee.colFromAccountNo_changed(dataSet, column, value);
  }
}
