package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

// ------------------ EVENT ADAPTERS --------------------------

class FTPaymentsModify_colFromStatementRef_columnChangeAdapter
    extends ColumnChangeAdapter
{
  FTPaymentsModify adaptee;

  FTPaymentsModify_colFromStatementRef_columnChangeAdapter(FTPaymentsModify
      adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * The Override annotation makes compilation fail if the signature drifts; a DataSetException
   * from the handler goes back to the dataset that fired it.
   */
  @Override
  public void changed(DataSet dataSet, Column column, Variant value) throws
      DataSetException
  {
    adaptee.colFromStatementRef_changed(dataSet, column, value);
  }
}
