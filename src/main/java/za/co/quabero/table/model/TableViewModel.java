/*
 * Serves an array of TableRow objects to a Swing table as an AbstractTableModel, keeping the row
 * array, its row count (capacity) and a fill cursor (index) in step. Loading, from the constructor
 * or setModelData, fills slots in order through addRow, while insertRow and addNewRow grow the
 * array by one and copy the old rows across. The many typed getters and setters act on one current
 * row, selectedRow, which the model tracks as a ListSelectionListener or which setSelectedRow and
 * search move. Sorting relies on TableRow being Comparable and on each row holding the sort column
 * pushed to it by setSortColumn.
 */
package za.co.quabero.table.model;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.table.TableRow;

/**
 * This class represents the data that is to be displayed by a table on the GUI
 */
public class TableViewModel extends AbstractTableModel implements ListSelectionListener {
  
  /**
   * Row storage; its length matches capacity after each load, grow or delete, and it is null after
   * emptyAll.
   */
  TableRow[] dataRow;
  ColumnInfo[] columns;
  /**
   * Current row for getRow and the typed accessors; -1 means none, so callers must select a valid
   * row before using them.
   */
  private int selectedRow = -1;
  /**
   * Next slot addRow fills; -1 blocks addRow and addNewRow(TableRow) until a load or grow resets
   * it.
   */
  private int index = -1;
  private int start = -1;
  private int end = -1;
  private int capacity = 0;
  private boolean sortable = true;
  private int lastColumnSort = -1;
  private int sortColumn = -1;
  /**
   * ASCENDING uses each row's natural order and DESCENDING negates it; sort itself only uses
   * DESCENDING, as the ascending case sorts without a comparator.
   */
  public static Comparator ASCENDING = new TableComparator(true);
  public static Comparator DESCENDING = new TableComparator(false);
  public static final int ASCENDING_ORDER = 85;
  public static final int DESCENDING_ORDER = 95;
  /**
   * Starts as ASCENDING_ORDER (85); setOrder switches between the two codes.
   */
  private int sortOrder = 85;
  private int lastSortOrder = 85;
  /**
   * Kept between findRow calls, so a later call can return a match recorded earlier.
   */
  private int lastFoundRow = -1;

  //Find options
  public static final int FIND_FIRST = 0x20;
  public static final int FIND_LAST = 0x21;
  public static final int FIND_NEXT = 0x22;
  /**
   * findRow only acts on FIND_FIRST and FIND_LAST; with FIND_NEXT a match changes nothing and the
   * earlier lastFoundRow is returned.
   */
  private int findOption = FIND_FIRST;

  /**
   * A null vector gives an empty model with a zero-length array; otherwise each element must be a
   * List of one row's values. index starts at 0 so addRow fills slots 0 to size - 1, and no event
   * is fired.
   */
  public TableViewModel(Vector data, ColumnInfo[] columns) {
    this.columns = columns;
    if (data != null) {
      capacity = data.size();
    }
    dataRow = new TableRow[capacity];
    index = 0;
    for (int i = 0; i < capacity; i++) {
      addRow(new TableRow(this.columns, (List) data.get(i)));
    }
  }

  /**
   * Fills the next free slot without growing the array and fires a one-row insert. Once index
   * equals the array length (3 after loading 3 rows) the row is ignored, and capacity is never
   * changed here.
   */
  public void addNewRow(TableRow row) {
    if (index == -1 || index == dataRow.length) {
      return;
    }
   
    dataRow[index] = row;
    fireTableRowsInserted(index,index);
    index++;
  }

  /**
   * Grows the array by one, copies the old rows, selects the new last slot and puts an empty
   * TableRow there, returned through getRow. Example: with 3 rows, capacity becomes 4 and row 3 is
   * selected. No insert event is fired.
   */
  public TableRow addNewRow() {
    TableRow[] tmpRow = dataRow;
    capacity += 1;
    index = capacity - 1;
    dataRow = new TableRow[capacity];
    if (tmpRow != null && tmpRow.length > 0) {
      System.arraycopy(tmpRow, 0, dataRow, 0, tmpRow.length);
    }
    setSelectedRow(capacity - 1);
    
    dataRow[capacity - 1] = new TableRow(columns);
    return getRow();
  }

  /**
   * Same fill as addNewRow(TableRow) but silent; setModelData fires one data-changed event after
   * its loop instead.
   */
  public void addRow(TableRow row) {
    if (index == -1 || index == dataRow.length) {
      return;
    }
    dataRow[index] = row;
    index++;
  }

  /**
   * Inserts a new row into the table data model.
   */
  public void insertRow(List data) {
    // Grows by one and lets addRow fill the last slot. With a sort column set, sort reorders and
    // fires a full data-changed event; otherwise one insert event covers the new last row.
    TableRow[] tmpRow = dataRow;
    // "index" is moved to the new last slot, which the following addRow then fills.
    capacity += 1;
    index = capacity - 1;
    dataRow = new TableRow[capacity];
    if (tmpRow != null) {
      System.arraycopy(tmpRow, 0, dataRow, 0, tmpRow.length);
    }
    addRow(new TableRow(columns, data));
    if (sortColumn > -1) {
      sort();
    } else {
      fireTableRowsInserted(capacity - 1, capacity - 1);
    }
  }

  /**
   * Inserts a new row into the table data model.
   */
  public void insertRow(TableRow row) {
    // Same steps as the List overload, but stores the given row object itself.
    TableRow[] tmpRow = dataRow;
    capacity += 1;
    index = capacity - 1;
    dataRow = new TableRow[capacity];
    if (tmpRow != null) {
      System.arraycopy(tmpRow, 0, dataRow, 0, tmpRow.length);
    }
    addRow(row);
    if (sortColumn > -1) {
      sort();
    } else {
      fireTableRowsInserted(capacity - 1, capacity - 1);
    }
  }

  public int getColumnCount() {
    return columns != null ? columns.length : 0;
  }

  /**
   * row must be below capacity; the row object looks up its own value.
   */
  public Object getValueAt(int row, int col) {
    return dataRow[row].getAsObject(col);
  }

  /**
   * Requires selectedRow to be a valid row.
   */
  public TableRow getRow() {
    return dataRow[selectedRow];
  }

  /**
   * Walks rows from 0, setting selectedRow to each so getAsObject reads that row, and tests
   * value.equals on the named column. On a match selectedRow stays on that row; otherwise it is
   * left on the last row. A null value or name, or no rows, returns -1 without moving the
   * selection.
   */
  public int search(Object value, String columnName) {
    if (value != null && columnName != null && capacity > 0 && dataRow != null) {
      int result = -1;
      int rowindex = 0;
      while (rowindex < capacity) {
        selectedRow = rowindex;
        if (value.equals(getAsObject(columnName))) {
          result = rowindex;
          break;
        }
        rowindex++;
      }
      return result;
    }
    return -1;
  }

  /**
   * Leaves a state that addNewRow and insertRow can grow from, since both check for a null array
   * before copying.
   */
  public void emptyAll() {
    dataRow = null;
    selectedRow = -1;
    // The deleted range is 0 to oldRows - 1. No event is fired when there were no rows.
    int oldRows = capacity;
    capacity = 0;
    index = -1;
    if (oldRows > 0) {
      fireTableRowsDeleted(0, oldRows - 1);
    }
  }

  /**
   * Copies the rows before the selection and, unless it was the last row, shifts the rows after it
   * down one. Example: 5 rows with row 2 selected copies rows 0-1, then rows 3-4 into slots 2-3.
   * selectedRow is not changed, so it now names the row that followed.
   */
  public void deleteRow() {
    if (selectedRow == -1) {
      return;
    }
    TableRow[] tmpRow = dataRow;
    dataRow = new TableRow[tmpRow.length - 1];
    int row = selectedRow;
    System.arraycopy(tmpRow, 0, dataRow, 0, selectedRow);
    if (selectedRow != (tmpRow.length - 1)) {
      System.arraycopy(tmpRow, selectedRow + 1, dataRow, selectedRow, tmpRow.length - (selectedRow + 1));
    }

    capacity -= 1;
    index--;
    fireTableRowsDeleted(selectedRow, selectedRow);
  }

  /**
   * Selects the given row just for deleteRow, then restores the previous selectedRow number as is;
   * the result is always null.
   */
  public java.util.Vector removeRow(int row) {
    int opt = selectedRow;
    selectedRow = row;
    deleteRow();
    selectedRow = opt;
    return null;
  }

  public String getColumnName(int col) {
    return columns[col].getColumnName();
  }

  /**
   * Falls back to the column name when no caption is set.
   */
  public String getColumnCaption(int col) {
    String caption = columns[col].getCaption();
    return caption != null ? caption : columns[col].getColumnName();
  }

  public String[] getColumnCaptions() {
    int length = columns.length;
    String[] names = new String[length];
    for (int i = 0; i < length; i++) {
      names[i] = getColumnCaption(i);
    }
    return names;
  }

  public int getRowCount() {
    return capacity;
  }

  public ColumnInfo getColumn(int col) {
    return columns[col];
  }

  public ColumnInfo[] getColumns() {
    return columns;
  }

  /**
   * Maps the column's numeric data type code to the class renderers and editors use; any unlisted
   * code gives Object.
   */
  public Class getColumnClass(int col) {
    switch (columns[col].getDataType()) {
      case 1:
        return Integer.class;
      case 2:
        return Character.class;
      case 3:
        return Byte.class;
      case 4:
        return Double.class;
      case 5:
        return Float.class;
      case 6:
        return String.class;
      case 7:
        return Object.class;
      case 8:
        return Date.class;
      case 9:
        return BigDecimal.class;
      case 10:
        return Timestamp.class;
      case 11:
        return Long.class;
      default:
        return Object.class;
    }
  }

  /**
   * Input of another class is converted from its toString for BigDecimal (9), Integer (1), Double
   * (4) and Float (5) columns, so "12.5" in a type 4 column becomes Double 12.5; a bad number
   * throws NumberFormatException. For type 8 it is parsed with the default-locale date format and
   * kept unchanged if parsing fails.
   */
  public void setValueAt(Object mydata, int row, int col) {
    if (columns[col].getDataType() == 9 && !(mydata instanceof BigDecimal)) {
      mydata = new BigDecimal(mydata.toString());
    } else if (columns[col].getDataType() == 1 && !(mydata instanceof Integer)) {
      mydata = new Integer(mydata.toString());
    } else if (columns[col].getDataType() == 4 && !(mydata instanceof Double)) {
      mydata = new Double(mydata.toString());
    } else if (columns[col].getDataType() == 5 && !(mydata instanceof Float)) {
      mydata = new Float(mydata.toString());
    } else if (columns[col].getDataType() == 8 && !(mydata instanceof Date)) {
      try {
        mydata = DateFormat.getDateInstance().parse(mydata.toString());
      } catch (ParseException e) {}
    }

    // A row index of -1 appends the value as a new row
    if (row == -1) {
      // Here mydata must be a List holding a whole row's values.
      insertRow((List) mydata);
    } else {
      dataRow[row].setValue(col, mydata);
      fireTableCellUpdated(row, col);
    }
  }

  /**
   * Find out from the column descriptor whether this column should be editiable
   */
  public boolean isCellEditable(int row, int col) {
    return columns[col].isEditable();
  }

  /** Sorts the rows by the current sort column and sort order */
  public void sort() {
    // Does nothing without a sort column. Both orders rely on each row's compareTo, which uses the
    // column setSortColumn gave it; last column and order are recorded first.
    if (sortColumn > -1) {
      lastColumnSort = sortColumn;
      lastSortOrder = sortOrder;
      if (sortOrder == ASCENDING_ORDER) {
        Arrays.sort(dataRow);
      } else {
        Arrays.sort(dataRow, DESCENDING);
      }
      fireTableDataChanged();
    }
  }

  /* Finds a specific row in the table taking into acount of the find options
     * @param row - The row to find containing the filters
    */

  public int findRow(TableRow row, int options) {
    // The option passed in decides whether the first or the last match is returned.
    findOption = options;
    // Matches each row's cells against the filter row, mapping every filter column to this model
    // by name with findColumn. FIND_FIRST returns the first row whose cells all compare equal.
    // FIND_LAST records a match only while lastFoundRow is -1 and returns early only for a match
    // below the stored row. The loop ends by returning lastFoundRow, so -1 means no match has been
    // recorded.
    int rowResult = -1;
    boolean foundAtleastOnce = false;
    boolean isLastFind = findOption == FIND_LAST;
    int columns = row.getColumnCount();
    TableRow referenceRow = null;

    for (int i = 0; i < capacity; i++) {
      boolean comparisonSuccessful = true;
      // With several filter columns every one must compare equal; the first mismatch breaks to the
      // next row.
      if (columns > 1) {
        for (int col = 0; col < columns; col++) {
          int colIndex = findColumn(row.getColumn(col).getColumnName());
          // A compareTo result of 0 between the two cell values counts as equal.
          comparisonSuccessful = dataRow[i].getVariant(colIndex).compareTo(row.getVariant(col)) == 0 ? true : false;
          if (comparisonSuccessful && col == (columns - 1)) {
            if (findOption == FIND_FIRST) {
              lastFoundRow = i;
              return lastFoundRow;
            }
            if (isLastFind) {
              if (lastFoundRow == -1) {
                lastFoundRow = i;
              } else if (lastFoundRow > i) {
                lastFoundRow = i;
                return i;
              }
            }
          } else {
            if (!comparisonSuccessful) {
              break;
            }
          }
        }
      } else {
        //Simple comparison
        int colIndex = findColumn(row.getColumn(0).getColumnName());
        comparisonSuccessful = dataRow[i].getVariant(colIndex).compareTo(row.getVariant(0)) == 0 ? true : false;
        if (comparisonSuccessful) {
          if (findOption == FIND_FIRST) {
            lastFoundRow = i;
            return lastFoundRow;
          }
          if (isLastFind) {
            if (lastFoundRow == -1) {
              lastFoundRow = i;
            } else if (lastFoundRow > i) {
              lastFoundRow = i;
              return i;
            }
          }

        }
      }
    }
    return lastFoundRow;
  }

  /**
   * Only records the order; it takes effect at the next sort.
   */
  public void setOrder(boolean ascending) {
    if (!ascending) {
      sortOrder = DESCENDING_ORDER;
    } else {
      sortOrder = ASCENDING_ORDER;
    }
  }

  /**
   * Values below -1 become -1, meaning no sort. Every row gets the column because rows compare
   * themselves by it in both sort orders.
   */
  public void setSortColumn(int column) {
    if (column < -1) {
      column = -1;
    }
    this.sortColumn = column;
    for (int i = 0; i < capacity; i++) {
      dataRow[i].setSortColumn(column);
    }
  }

  public void clearSort() {
    setSortColumn(-1);
  }

  /* Methods for handling events */
  /* ListSelectionListener */
  public void valueChanged(ListSelectionEvent event) {
    // When selections are being adjusted, the DataModel should
    // ignore them since the end result is all that is of
    // consequence.  (Otherwise, the coalesced event is ignored.)
    if (!event.getValueIsAdjusting()) {
      Object tmp = event.getSource();
      // Takes the highest selected index, so with several rows selected the last becomes current;
      // an empty selection gives -1.
      selectedRow = ((ListSelectionModel) tmp).getMaxSelectionIndex();
    }
  }

  public int getSelectedRow() {
    return selectedRow;
  }

  public void setSelectedRow(int row) {
    selectedRow = row;
  }

  /**
   * Replaces (or creates) model data. model maked up of a vector of vector records 
   * @param data The rows of the model
   */
  public void setModelData(Vector data) {
    // Replaces all rows; unlike the constructor, data must not be null. One data-changed event
    // covers the whole reload.
    capacity = data.size();
    dataRow = new TableRow[capacity];
    index = 0;
    for (int i = 0; i < capacity; i++) {
      addRow(new TableRow(columns, (List) data.get(i)));
    }
    fireTableDataChanged();

  }

  /**
   * Each typed accessor from here on reads or writes the selectedRow row. The name overloads
   * resolve the column with findColumn, which returns -1 for an unknown name, and each setter
   * fires a one-cell update for that row and column.
   */
  public String getString(int columnIndex) {
    return dataRow[selectedRow].getString(columnIndex);
  }

  public String getString(String columnName) {
    return getString(findColumn(columnName));
  }

  public void setString(String name, String data) {
    setString(findColumn(name), data);
  }

  public void setString(int colIndex, String data) {
    dataRow[selectedRow].setString(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  public void setByte(String name, byte data) {
    setByte(findColumn(name), data);
  }

  public void setByte(int colIndex, byte data) {
    dataRow[selectedRow].setByte(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  public byte getByte(int columnIndex) {
    return dataRow[selectedRow].getByte(columnIndex);
  }

  public byte getByte(String columnName) {
    return getByte(findColumn(columnName));
  }

  public void setInt(String name, int data) {
    setInt(findColumn(name), data);
  }

  public void setInt(int columnIndex, int data) {
    dataRow[selectedRow].setInt(columnIndex, data);
    fireTableCellUpdated(selectedRow, columnIndex);
  }

  public int getInt(int columnIndex) {
    return dataRow[selectedRow].getInt(columnIndex);
  }

  public int getInt(String columnName) {
    return getInt(findColumn(columnName));
  }

  public void setLong(String name, long data) {
    setLong(findColumn(name), data);
  }

  public void setLong(int colIndex, long data) {
    dataRow[selectedRow].setLong(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  public long getLong(String columnName) {
    return getLong(findColumn(columnName));
  }

  public long getLong(int columnIndex) {
    return dataRow[selectedRow].getLong(columnIndex);
  }

  public void setChar(String name, char data) {
    setChar(findColumn(name), data);
  }

  public void setChar(int colIndex, char data) {
    dataRow[selectedRow].setChar(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  public char getChar(int columnIndex) {
    return dataRow[selectedRow].getChar(columnIndex);
  }

  public char getChar(String columnName) {
    return getChar(findColumn(columnName));
  }

  public void setObject(String name, Object data) {
    setObject(findColumn(name), data);
  }

  public void setObject(int colIndex, Object data) {
    dataRow[selectedRow].setObject(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  public Object getObject(int columnIndex) {
    // Goes through getValueAt, so it returns the same value as getAsObject.
    return getValueAt(selectedRow, columnIndex);
  }

  public Object getObject(String columnName) {
    return getObject(findColumn(columnName));
  }

  public void setDouble(String name, double data) {
    setDouble(findColumn(name), data);
  }

  public void setDouble(int colIndex, double data) {
    dataRow[selectedRow].setDouble(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  public double getDouble(int columnIndex) {
    return dataRow[selectedRow].getDouble(columnIndex);
  }

  public double getDouble(String columnName) {
    return getDouble(findColumn(columnName));
  }

  public void setFloat(String name, float data) {
    setFloat(findColumn(name), data);
  }

  public void setFloat(int colIndex, float data) {
    dataRow[selectedRow].setFloat(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  public float getFloat(int columnIndex) {
    return dataRow[selectedRow].getFloat(columnIndex);
  }

  public float getFloat(String columnName) {
    return getFloat(findColumn(columnName));
  }

  public void setDate(String name, java.util.Date data) {
    setDate(findColumn(name), data);
  }

  public void setDate(int colIndex, java.util.Date data) {
    dataRow[selectedRow].setDate(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  public java.util.Date getDate(int columnIndex) {
    return dataRow[selectedRow].getDate(columnIndex);
  }

  public java.util.Date getDate(String columnName) {
    return getDate(findColumn(columnName));
  }

  public void setBigDecimal(String name, BigDecimal data) {
    setBigDecimal(findColumn(name), data);
  }

  public void setBigDecimal(int colIndex, BigDecimal data) {
    dataRow[selectedRow].setBigDecimal(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  public BigDecimal getBigDecimal(int columnIndex) {
    return dataRow[selectedRow].getBigDecimal(columnIndex);
  }

  public BigDecimal getBigDecimal(String columnName) {
    return getBigDecimal(findColumn(columnName));
  }

  public Object getAsObject(int columnIndex) {
    return dataRow[selectedRow].getAsObject(columnIndex);
  }

  public Object getAsObject(String columnName) {
    return getAsObject(findColumn(columnName));
  }

  public void setValue(String name, Object data) {
    setValue(findColumn(name), data);
  }

  public void setValue(int colIndex, Object data) {
    dataRow[selectedRow].setValue(colIndex, data);
    fireTableCellUpdated(selectedRow, colIndex);
  }

  /**
   * Casts both rows to Comparable and uses the first row's compareTo, negated when descending. The
   * no-argument constructor gives a descending comparator because ascending defaults to false.
   */
  static class TableComparator implements Comparator {
    boolean ascending = false;

    public TableComparator(boolean ascending) {
      this.ascending = ascending;
    }

    public TableComparator() {

    }

    public int compare(Object row1, Object row2) {
      if (ascending) {
        return ((Comparable) row1).compareTo(row2);
      } else {
        return -((Comparable) row1).compareTo(row2);
      }
    }

    public boolean equals(Object row) {
      return super.equals(row);
    }

  }

}
