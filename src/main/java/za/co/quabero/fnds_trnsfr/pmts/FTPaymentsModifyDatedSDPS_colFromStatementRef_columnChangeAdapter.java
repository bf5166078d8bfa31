package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

// ------------------ EVENT ADAPTERS --------------------------

class FTPaymentsModifyDatedSDPS_colFromStatementRef_columnChangeAdapter
    extends ColumnChangeAdapter
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_colFromStatementRef_columnChangeAdapter(
      FTPaymentsModifyDatedSDPS adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Any DataSetException thrown by the screen's handler passes straight back to the dataset that
   * fired the change.
   */
  public void changed(DataSet dataSet, Column column, Variant value) throws
      DataSetException
  {
    adaptee.colFromStatementRef_changed(dataSet, column, value);
  }
}
