package za.co.quabero.SBComponents;

import java.util.ArrayList;

public class TableSorter implements TableSortable {

  protected JGridTableModelColumn tm;  
  
  public TableSorter(JGridTableModelColumn tm) {
    super();
    this.tm = tm;
  }

  /**
   * Ascending sort done in place by swapping whole rows in the model. It takes about n²/2
   * comparisons for n rows.
   */
  public void sortOnColumn(int column)  {

    int nCols = tm.getColumnCount();
    int nRows = tm.getRowCount(); 

    for (int i=0; i < nRows; i++) {

      Comparable comp = (Comparable)tm.getValueAt(i, column);

      for (int j = i+1; j < nRows; j++ ) {

        Comparable cj = (Comparable)tm.getValueAt(j, column);
        // comp must follow the value now at row i, since the swap just moved cj there.
        if (comp.compareTo(cj) > 0) {
          comp = cj;
          swapRowsOnData(i,j);
        }
      }
    }
  }
  
  public void sortOnColumn(int column, boolean ascending)  {
    
  }
  
  /**
   * Swaps two rows (Records) in the data set. 
   *   
   * @param row1 First row to swap
   * @param row2 Second row to swap
   */
  public void swapRowsOnData(int row1, int row2) {

    // The width comes from getColumnInfo, so every described column is swapped.
    int nCols = tm.getColumnInfo().length;
    ArrayList values = new ArrayList(nCols);

     //save the data in memory 
     for (int col = 0; col < nCols; col++) {
       // Row1's value is saved before row2's value overwrites it.
       values.add(col, tm.getValueAt(row1, col));
       Object v1 = tm.getValueAt(row2, col);
       tm.setValueAt(v1, row1, col);
     }

     //now set the saved data
     for (int col = 0; col < nCols; col++) {
       tm.setValueAt(values.get(col), row2, col);
     }
  }

}
