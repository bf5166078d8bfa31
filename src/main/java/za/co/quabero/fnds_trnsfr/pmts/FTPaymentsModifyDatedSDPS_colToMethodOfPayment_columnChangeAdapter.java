package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTPaymentsModifyDatedSDPS_colToMethodOfPayment_columnChangeAdapter
    extends ColumnChangeAdapter
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_colToMethodOfPayment_columnChangeAdapter(
      FTPaymentsModifyDatedSDPS adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Passes the changed payment method on unchanged; a DataSetException from the handler goes back
   * to the dataset.
   */
  public void changed(DataSet dataSet, Column column, Variant value) throws
      DataSetException
  {
    adaptee.colToMethodOfPayment_changed(dataSet, column, value);
  }
}
