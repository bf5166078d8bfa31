/*
 * Binary ordering predicate for sorting DataRow objects by one column's string value, ascending or
 * descending.
 */
package za.co.quabero.util;

import COM.objectspace.jgl.BinaryPredicate;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

class ColumnSortable implements BinaryPredicate
{
  String colName;
  boolean desc;

  public ColumnSortable(String colName, boolean descending)
  {
    // A null or empty column name is refused at construction.
    if (colName == null || colName.length() == 0)
    {
      throw new IllegalArgumentException("No column name found in parameter.");
    }
    this.colName = colName;
    desc = descending;
  }

  /**
   * Returns true when entry1 belongs before entry2: when compareTo is below zero ascending, or
   * above zero descending. Example: "apple" against "banana" gives true ascending and false
   * descending. Non-DataRow arguments throw IllegalArgumentException, and a DataSetException is
   * shown with false returned.
   */
  public boolean execute(Object entry1, Object entry2)
  {
    boolean returnValue = false;

    if (entry1 instanceof DataRow)
    {
      if (entry2 instanceof DataRow)
      {
        DataRow obj1, obj2;

        obj1 = (DataRow)entry1;
        obj2 = (DataRow)entry2;

        try
        {
          int compareResult = obj1.getString(colName).compareTo(obj2.getString(colName));
          if (!desc)
          {
            returnValue = (compareResult < 0);
          }
          else
          {
            returnValue = (compareResult > 0);
          }
        }
        catch (DataSetException ex)
        {
          SBException.showError("Could not compare DataRow objects in sort predicate " + ex);
        }
      }
      else
      {
        throw new IllegalArgumentException("Not a DataRow object.");
      }
    }
    else
    {
      throw new IllegalArgumentException("Not a DataRow object.");
    }
    return returnValue;
  }
}
