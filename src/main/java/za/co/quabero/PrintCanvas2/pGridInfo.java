/*
 * Copies chosen columns and all rows of an existing grid's data set into a new table data set
 * bound to a new grid, which callers fetch with getNewGrid. The constructor stores the source grid
 * and column indexes, then runs jbInit at once. Exceptions there are only printed, and a null
 * pointer during the copy leaves the new grid null.
 */
package za.co.quabero.PrintCanvas2;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.jbcl.control.GridControl;

import za.co.quabero.util.SBException;

/**
 * Builds a new grid holding a copy of the selected columns and rows of another grid.
 */
public class pGridInfo
{

  GridControl newGC = new GridControl();
  TableDataSet tdsNEW = new TableDataSet();
  GridControl gC;
  /**
   * Indexes into the source columns, in the order they appear in the copy; each must be below the
   * source column count. Null means all columns.
   */
  Integer[] iColToPrint;

  public pGridInfo(Object o, Integer[] iColToPrint)
  {
    try
    {
      gC = (GridControl) o;
      this.iColToPrint = iColToPrint;
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {

    try
    {
      /** needed for data and caption Columns */
      DataSet ds = gC.getDataSet();
      int iRowCount = gC.getRowCount();
      int iColCount = ds.getColumnCount();
      Column[] column = ds.getColumns();
      String[] saCaption = new String[iColCount];

      /** if no cols selected, select all cols */
      if (iColToPrint == null)
      {
        // With three source columns this yields 0, 1, 2, so the copy keeps every column in its
        // original order.
        iColToPrint = new Integer[iColCount];
        for (int i = 0; i < iColCount; i++)
          iColToPrint[i] = new Integer(i);
      }


      String[] saNewCaption = new String[iColToPrint.length];
      Column[] columnNew = new Column[iColToPrint.length];

      /** collect the col captions of the parent grid */
      for (int i = 0; i < column.length; i++)
      {
        Column col = (Column) column[i].clone();
        col.setVisible(1);
        saCaption[i] = new String(col.getCaption());
      }


      for (int i = 0; i < iColToPrint.length; i++)
      {
        saNewCaption[i] = new String(saCaption[iColToPrint[i].intValue()]);

        Column col = (Column) column[iColToPrint[i].intValue()].clone();
        col.setVisible(1);

        columnNew[i] = (Column) col.clone();
      }

      /** INIT new grid */
      newGC.setColumnCaptions(saNewCaption);
      newGC.setDataSet(tdsNEW);
      // The columns are set before open, so the opened table has the chosen structure.
      tdsNEW.setColumns(columnNew);
      tdsNEW.open();
      // Events stay off while rows are added. They are turned back on after the loop, even when a
      // data set error was reported.
      tdsNEW.enableDataSetEvents(false);

      try
      {
        for (int x = 0; x < iRowCount; x++)
        {
          DataRow row = new DataRow(ds);
          ds.getDataRow(x, row);
          DataRow rowNew = new DataRow(tdsNEW);
          // Copies the source row's values into a row shaped like the new table.
          row.copyTo(rowNew);
          tdsNEW.addRow(rowNew);
        }
      }
      catch (DataSetException dse)
      {
        SBException.showError(dse);
      }
      tdsNEW.enableDataSetEvents(true);
    } // try
    catch (NullPointerException npe)
    {
      newGC = null;
    }
  }

  public GridControl getNewGrid()
  {
    return newGC;
  }

}
