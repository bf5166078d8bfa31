/*
 * Builds a second grid from an existing GridControl. The new grid holds only the chosen source
 * columns, in the chosen order, plus a copy of the rows. The constructor casts its argument to
 * GridControl and runs jbInit at once. jbInit makes visible copies of the picked columns, binds a
 * new TableDataSet to newGC and adds one row for each source row. getNewGrid then returns that
 * grid, or null if setup hit a NullPointerException, such as one caused by a null source grid.
 */
package za.co.quabero.PrintCanvas;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.jbcl.control.GridControl;

import za.co.quabero.util.SBException;

public class pGridInfo {
  GridControl newGC = new GridControl();
  TableDataSet tdsNEW = new TableDataSet();

  GridControl gC;
  /**
   * Holds 0-based source column indexes in the order they appear in the new grid; null means every
   * column in source order.
   */
  Integer iColToPrint[];

  public pGridInfo(Object gC, Integer iColToPrint[]) {
    try {
      this.gC = (GridControl) gC;
      this.iColToPrint = iColToPrint;
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Exceptions other than the two caught here, such as an index in iColToPrint past the last
   * column, propagate to the constructor, which prints them.
   */
  public void jbInit() throws Exception {

    try {

      DataSet dSet = gC.getDataSet();

      // The row count is taken from the grid control, while the columns come from its data set.
      int iRowCount = gC.getRowCount();
      int iColCount = dSet.getColumnCount();
      Column[] columns = dSet.getColumns();

      String[] Captions = new String[iColCount];

      // This fills in the default mapping and replaces the field; for example, 4 columns give
      // {0,1,2,3}, keeping the source order.
      if (iColToPrint == null) {
        iColToPrint = new Integer[iColCount];
        for (int i = 0; i < iColCount; i++) {
          iColToPrint[i] = new Integer(i);
        }
      }

      String[] newCaptions = new String[iColToPrint.length];
      Column[] newColumns = new Column[iColToPrint.length];

      Column colTemp;
      // Captions is indexed by source position, so the next loop can look a caption up by source
      // index; each clone here is read only for its caption.
      for (int i = 0; i < columns.length; i++) {
        colTemp = (Column) columns[i].clone();
        colTemp.setVisible(1);
        Captions[i] = new String(colTemp.getCaption());
      }

      // Position i of the new grid takes source column iColToPrint[i]. For example, {3, 0} puts
      // the fourth source column first and the first column second, each with its own caption.
      for (int i = 0; i < iColToPrint.length; i++) {
        newCaptions[i] = new String(Captions[iColToPrint[i].intValue()]);
        colTemp = (Column) columns[iColToPrint[i].intValue()].clone();
        colTemp.setVisible(1);
        // The visible clone is cloned once more, and that second copy goes into the new data set's
        // columns.
        newColumns[i] = (Column) colTemp.clone();
      }

      newGC.setColumnCaptions(newCaptions);
      newGC.setDataSet(tdsNEW);

      tdsNEW.setColumns(newColumns);
      tdsNEW.open();
      // Events are off during the bulk copy, so listeners such as the bound grid are not notified
      // for each added row. They are turned back on after the loop, and also when a
      // DataSetException stops it.
      tdsNEW.enableDataSetEvents(false); 

      try {
        for (int i = 0; i < iRowCount; i++) {
          // Each source row is read into a DataRow shaped like the source, then copied into a row
          // shaped like the new data set before it is added.
          DataRow dr = new DataRow(dSet);
          dSet.getDataRow(i, dr);
          DataRow drNew = new DataRow(tdsNEW);
          dr.copyTo(drNew);
          tdsNEW.addRow(drNew);
        }
      }
      catch (DataSetException e) {
        // A DataSetException is shown to the user and ends the copy; rows added before it stay in
        // the new data set.
        SBException.showError(e);
      }
      tdsNEW.enableDataSetEvents(true); 

    }
    catch (NullPointerException e) {
      // The grid is discarded so that getNewGrid returns null rather than a half-built grid.
      newGC = null;
    }

  }

  public GridControl getNewGrid() {
    return newGC;
  }

}
