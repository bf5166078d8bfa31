/*
 * Passes each column change notification to colCCAccNo_changed on the FTCreditorsCreate given at
 * construction, with the data set, column and new value unchanged; a DataSetException from that
 * handler propagates.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

class FTCreditorsCreate_colCCAccNo_columnChangeAdapter
    extends ColumnChangeAdapter
{
  FTCreditorsCreate adaptee;

  FTCreditorsCreate_colCCAccNo_columnChangeAdapter(FTCreditorsCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void changed(DataSet dataSet, Column column, Variant variant) throws
      DataSetException
  {
    adaptee.colCCAccNo_changed(dataSet, column, variant);
  }
}
