package za.co.quabero.SBComponents;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import za.co.quabero.orb.SBData;
import za.co.quabero.table.TableRow;
import za.co.quabero.util.SBUtils;

/**
 * <p>An AbstractTableModel backed by an array of TableRow objects, with column sorting
 * </p>
 * <p>Rows are sorted using their compareTo method</p>
 * <p>Row selection uses a ListSelectionListener</p>
 * <p>The number of rows is not fixed</p>
 *
 */
public class JGridTableModelColumn extends AbstractTableModel implements ListSelectionListener {

    /**
     * Table row data
     */
    @SuppressWarnings("rawtypes")
    ArrayList list;

    /**
     * Table rows
     */
    TableRow dataRow[];

    /**
     * Column descriptions
     */
    ColumnInfo columns[];

    /**
     * Selected row
     */
    private int selectedRow = -1;

    /**
     * Initial insert point
     */
    private int index = -1;

    /**
     * Start row
     */
    private int start = -1;

    /**
     * End row
     */
    private int end = -1;

    /**
     * Number of rows
     */
    private int capacity = 0;

    /**
     * Table comparator for sort
     */
    public static Comparator ASCENDING = new TableComparator(true);

    /**
     * Table comparator for sort
     */
    public static Comparator DESCENDING = new TableComparator(false);

    /**
     * Key value for table order
     */
    public final static int ASCENDING_ORDER = 85;

    /**
     * Key value for table order
     */
    public final static int DESCENDING_ORDER = 95;

    /**
     * Current table order
     */
    private int sortOrder = ASCENDING_ORDER;

    /**
     * Current table order
     */
    private int lastSortOrder = ASCENDING_ORDER;

    /**
     * Last sort column
     */
    private int lastColumnSort = -1;

    /**
     * Current sort column
     */
    private int sortColumn = -1;

    /**
     * Last found row
     */
    private int lastFoundRow = -1;

    /**
     * Find first option
     */
    public final static int FIND_FIRST = 32;

    /**
     * Find last option
     */
    public final static int FIND_LAST = 33;

    /**
     * Find next option
     */
    public final static int FIND_NEXT = 34;

    /**
     * Find first option is default
     */
    private int findOption = FIND_FIRST;

    /**
     * Is table sortable (ie sortable on column)
     */
    private boolean sortable = true;

    /**
     * Constructor
     *
     * @param tableData Table data (one List per row)
     * @param tableInfo - Description of the column data
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public JGridTableModelColumn(Vector tableData, ColumnInfo[] tableInfo) {

        // The array is sized to the input before rows are added, so addRow fills positions 0 to
        // capacity-1 in order.
        columns = tableInfo;
        capacity = tableData.size();
        dataRow = new TableRow[capacity];
        index = 0;
        for (int i = 0; i < capacity; i++) {
            // addRow fires no table events, which suits a constructor because no listener can be
            // attached yet.
            addRow(new TableRow(columns, (List) tableData.get(i)));
        }
    }

    /**
     * Constructor
     *
     * @param buffer    Table data
     * @param tableInfo Description of the column data
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public JGridTableModelColumn(SBData buffer, ColumnInfo[] tableInfo) {
        List allRows = new Vector();
        Vector allColumns = new Vector();
        int columnCount = tableInfo.length;
        List retValue = new ArrayList();
        String actualRow = null;
        boolean foundLastColumn = false;
        // All columns are simply loaded as strings.
        String dataBuffer = (buffer == null ? " " : buffer.getDataBuffer());
        String sepchar = String.valueOf('\u00df');
        // A null buffer is replaced by a single space, so the model then holds one row of blank
        // values. A separator in the first position is dropped so that the first field does not
        // come out empty.
        if (dataBuffer.startsWith(sepchar)) {
            // Skip a leading separator
            dataBuffer = dataBuffer.substring(dataBuffer.indexOf(sepchar) + 1);
        }
        // Splits the buffer into rows of columnCount fields each, in order. Each field ends at the
        // next separator character. Parsing stops at the first field that has no separator after
        // it (the row's later fields stay empty) or where the buffer ends with a row, and the row
        // being built is still added. For example, with two columns and the fields
        // a, b, c, d, the result is the rows [a, b] and [c, d].
        while (!foundLastColumn) {
            for (int colNo = 1; colNo <= columnCount; colNo++) {
                if (dataBuffer.indexOf(sepchar) == -1) {
                    actualRow = dataBuffer;
                    dataBuffer = "";
                    foundLastColumn = true;
                } else {
                    actualRow = dataBuffer.substring(0, dataBuffer.indexOf(sepchar));
                    dataBuffer = dataBuffer.substring(dataBuffer.indexOf(sepchar) + 1);
                }
                // Only leading spaces are removed. Trailing spaces stay part of the value.
                allColumns.addElement(SBUtils.LTRIM(actualRow, ' '));
            }
            // A new Vector is made for each row because the row just added keeps a reference to
            // the old one.
            allRows.add(allColumns);
            allColumns = new Vector();
            if (dataBuffer.length() == 0) {
                foundLastColumn = true;
            }
        }

        // Every column is stored as the String parsed above. No type conversion happens here.
        columns = tableInfo;
        capacity = allRows.size();
        dataRow = new TableRow[capacity];
        index = 0;
        for (int i = 0; i < capacity; i++) {
            addRow(new TableRow(columns, (List) allRows.get(i)));
        }
    }

    /**
     * @param newRow data object to be appended
     */
    public void addNewRow(TableRow newRow) {
        // An append is ignored when index is -1 (the state emptyAll leaves) or when the array is
        // full. No exception is thrown.
        if ((index == -1) || (index == dataRow.length)) {
            return;
        }

        // This version tells listeners about the new row. addRow below does the same store without
        // any event.
        dataRow[index] = newRow;
        fireTableRowsInserted(index, index);
        index++;
    }

    /**
     * @param newRow data object to be appended
     */
    public void addRow(TableRow newRow) {
        // Same guard as addNewRow: an append is dropped silently when index is -1 or the array is
        // full.
        if ((index == -1) || (index == dataRow.length)) {
            return;
        }

        dataRow[index] = newRow;
        index++;
    }

    /**
     * Adds a new row
     *
     * @param row Row data (ordered)
     */
    @SuppressWarnings("rawtypes")
	public void insertRow(List row) {

        // The array grows by exactly one slot and the old rows are copied to the front. index is
        // moved to the new last slot, which addRow then fills.
        TableRow[] temp = dataRow;
        dataRow = new TableRow[++capacity];
        index = capacity - 1;
        if (temp != null)
            System.arraycopy(temp, 0, dataRow, 0, temp.length);
        addRow(new TableRow(columns, row));
        // When a sort column is set, the new row is sorted into place and the whole table is
        // reported as changed.
        if (sortColumn > -1)
            sort();
        else
            fireTableRowsInserted(capacity - 1, capacity - 1);
    }

    /**
     * Adds a new row
     *
     * @param row TableRow
     */
    public void insertRow(TableRow row) {

        // Same growth by one slot as the List overload. The row object is stored as given, not
        // rebuilt from the columns.
        TableRow[] temp = dataRow;
        dataRow = new TableRow[++capacity];
        index = capacity - 1;
        if (temp != null)
            System.arraycopy(temp, 0, dataRow, 0, temp.length);
        addRow(row);
        if (sortColumn > -1)
            sort();
        else
            fireTableRowsInserted(capacity - 1, capacity - 1);
    }

    /**
     * Builds an identity row map
     *
     * @return row indexes in model order
     */
    protected int[] createRowMap() {
        // Identity map: entry x is x. For 3 rows the result is {0, 1, 2}.
        int[] aiRowMap = new int[getRowCount()];
        for (int x = 0; x < getRowCount(); x++)
            aiRowMap[x] = x;
        return aiRowMap;
    }

    /**
     * Formats the data (internal use only)
     *
     * @param _tableData Table data
     */
    @SuppressWarnings("rawtypes")
	protected void formatData(Vector _tableData) {
        for (int row = 0; row < _tableData.size(); row++) {
            Vector actualRow = (Vector) _tableData.get(row);
            for (int col = 0; col < actualRow.size(); col++) {
                // Each cell must already be a String, or the cast throws before the try block is
                // reached.
                String item = (String) actualRow.get(col);
                String mySrcData = new String(item).trim();
                try {
                    Class[] dynamicTypes = new Class[1];
                    dynamicTypes[0] = new String().getClass();
                    // A trailing minus sign is moved in front of the digits.
                    if (columns[col].getType() == Class.forName("java.math.BigDecimal")) {
                        if (mySrcData.equals("")) {
                            mySrcData = new String("0");
                        }
                        int minusSign = mySrcData.indexOf("-");
                        if (minusSign > 0) {
                            mySrcData = ("-" + mySrcData.substring(0, minusSign));
                        }
                    }
                    // The column type must have a public constructor that takes a single String.
                    // The converted value replaces the string in the same Vector, so the caller's
                    // data is changed in place.
                    Object datapoint =
                            columns[col].getType().
                                    getConstructor(dynamicTypes).
                                    newInstance(mySrcData);
                    actualRow.set(col, datapoint);
                } catch (Exception e) {
                    // If the conversion fails, the original string stays in the cell and
                    // processing moves on to the next cell.
                    System.out.println("Error format - " +
                            "Column Type is [" + columns[col].getType().getName() + "]" +
                            "Index[" + col + "]" +
                            "Data is[" + mySrcData + "]"
                    );
                }
            }
        }
    }

    /**
     * Returns printable columns
     *
     * @return A vector of (String) column names
     */
    public Vector getPrintableColumns() {
        Vector v = new Vector();
        int cc = columns.length;
        for (int i = 0; i < cc; i++) {
            if (columns[i].getPrintable()) {
                // Only column names are returned, not captions, in column order.
                v.add(columns[i].getColumnName());
            }
        }
        return v;
    }

    /**
     * A table column filter
     *
     * @return An int array with the indexes of the visible columns
     */
    @SuppressWarnings("rawtypes")
	protected int[] createColumnMap(Vector _tableData) {
        int ccVisible = 0;
        int[] aiColumnMap = null;
        // The width is taken from the first row, so _tableData needs at least one row. The columns
        // array must be at least that long.
        for (int i = 0; i < ((Vector) _tableData.get(0)).size(); i++) {
            if (columns[i].isVisible()) {
                ccVisible++;
            }
        }
        // First pass counts the visible columns so that the array is exactly that size. The second
        // pass fills it with their model indexes in ascending order. For example, if columns 0, 2
        // and 3 are visible, the result is {0, 2, 3}.
        aiColumnMap = new int[ccVisible];
        int ccNew = 0;
        for (int i = 0; i < ((Vector) _tableData.get(0)).size(); i++) {
            if (columns[i].isVisible()) {
                aiColumnMap[ccNew] = i;
                ccNew++;
            }
        }
        return aiColumnMap;
    }

    /**
     * Set value from record buffer, not cached value
     *
     * @param aValue Object
     * @param row    row index
     * @param column column index
     */
    public void setValueAtFromData(Object aValue, int row, int column) {
        setValueAt(aValue, row, column);
    }

    /**
     * Set value from record buffer, not cached value
     *
     * @param aValue           Object
     * @param row              row index
     * @param ColumnIdentifier java.lang.String
     */
    public void insertValueAtFromData(Object aValue,
                                      int row,
                                      String ColumnIdentifier) {
        // An unknown column name is ignored here. The overload below passes -1 through instead.
        int col = findColumn(ColumnIdentifier);
        if (col != -1) {
            setValueAt(aValue, row, col);
        }
    }

    /**
     * Set value from record buffer, not cached value
     *
     * @param aValue           Object
     * @param row              row index
     * @param ColumnIdentifier java.lang.String
     */
    public void setValueAtFromData(Object aValue,
                                   int row,
                                   String ColumnIdentifier) {
        int col = findColumn(ColumnIdentifier);
        setValueAt(aValue, row, col);
    }

    /**
     * Returns the table
     *
     * @return -
     */
    public TableModel getTableModel() {
        return this;
    }

    /**
     * Return column count
     *
     * @return -
     */
    public int getColumnCount() {
        // Returns 0 when no column descriptions are set.
        return (columns != null ? columns.length : 0);
    }

    /**
     * Returns column name at index
     *
     * @param col Column index
     * @return java.lang.String
     */
    public String getColumnNameFromData(int col) {
        return getColumnName(col);
    }

    /**
     * Return value
     *
     * @param rowIndex    row
     * @param columnIndex column
     * @return value
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object retvalue = dataRow[rowIndex].getAsObject(columnIndex);
        return retvalue;
    }

    /**
     * Retrieve a row
     *
     * @param aRow row index
     * @return Vector with row data
     */
    public Vector getRow(int aRow) {

        // The current selection is saved because getRow() reads selectedRow. It is restored on
        // both return paths, so calling this does not change the selection.
        int holder = selectedRow;
        selectedRow = aRow;
        int totCols = this.getColumnCount();

        TableRow tr = getRow();
        if (tr != null) {
            Vector da = new Vector();
            // One element is added per column, in column order.
            for (int x = 0; x < totCols; x++) {
                da.add(x, tr.getAsObject(x));
            }
            selectedRow = holder;
            return da;
        } else {
            selectedRow = holder;
            return null;
        }
    }

    /**
     * Return a table row
     *
     * @return Object row
     */
    public TableRow getRow() {

        // Requires a valid selection. With selectedRow at -1 the array access throws.
        return dataRow[selectedRow];
    }

    /**
     * Delete all table data
     */
    public void emptyAll() {
        dataRow = null;
        selectedRow = -1;
        // The old row count is kept so the deletion event can be raised after capacity is reset.
        int old = capacity;
        capacity = 0;
        // index -1 makes addRow and addNewRow ignore rows until setModelData or a constructor
        // rebuilds the array.
        index = -1;
        if (old > 0)
            fireTableRowsDeleted(0, old - 1);
    }

    /**
     * Delete a table row
     */
    public void deleteRow() {
        // If no row is selected, just ignore
        if (selectedRow == -1)
            return;
        TableRow[] temp = dataRow;
        // The array shrinks by one. For example, with 5 rows and row 2 selected, rows 0 and 1 are
        // copied as they are, then rows 3 and 4 move down to positions 2 and 3.
        dataRow = new TableRow[temp.length - 1];
        int visibleRow = selectedRow;
        System.arraycopy(temp, 0, dataRow, 0, selectedRow);
        // When the last row is deleted there is nothing after it to shift.
        if (selectedRow != temp.length - 1) {
            System.arraycopy(temp, selectedRow + 1, dataRow, selectedRow, temp.length - (selectedRow + 1));
        }
        capacity--;
        // index moves back with capacity so the next append fills the slot that was freed.
        index--;
        fireTableRowsDeleted(selectedRow, selectedRow);
    }

    /**
     * Delete a table row
     *
     * @param aRow Row index
     * @return always null
     */
    @SuppressWarnings("rawtypes")
	public Vector removeRow(int aRow) {
        // The row is deleted by selecting it briefly. The previous selection index is put back
        // unchanged afterwards, even if it now refers to a different row.
        int ToUpdate = selectedRow;
        selectedRow = aRow;
        deleteRow();
        selectedRow = ToUpdate;
        // The deleted data is never returned; the result is always null.
        return null;
    }

    /**
     * Return data at row cell, from record buffer, not cached value
     *
     * @param row    row
     * @param column column
     * @return Object
     */
    public Object getValueAtFromData(int row, int column) {
        return getValueAt(row, column);
    }

    /**
     * Return data at row cell by column name
     *
     * @param row            row
     * @param ColumnIdentier column name
     * @return Object
     * @see #findColumn
     */
    public Object getValueAtFromData(int row, String ColumnIdentier) {
        return getValueAt(row, findColumn(ColumnIdentier));
    }

    /**
     * @param ColumnIdentier column name
     * @return Column index
     * @see #findColumn
     */
    public int getColumnIndexFromColumnName(String ColumnIdentier) {
        return findColumn(ColumnIdentier);
    }

    /**
     * @param col column index
     * @return Column index
     */
    public int getColumnNoFromData(int col) {
        return col;
    }

    /**
     * Return column name
     *
     * @param col Column index
     * @return Column name
     */
    public String getColumnName(int col) {
        return columns[col].getColumnName();
    }

    /**
     * Return column caption
     *
     * @param col Column index
     * @return Column Caption
     */
    public String getColumnCaption(int col) {
        // The column name is used when no caption is set.
        String retValue = columns[col].getCaption() ;
        if (retValue != null) {
            return retValue;
        }
        return columns[col].getColumnName();
    }

    /**
     * Return column captions
     *
     * @return String array
     */
    public String[] getColumnCaptions() {
        // One caption per column, each falling back to the column name.
        String[] retValue = new String[columns.length];
        int len = retValue.length;
        for (int i = 0; i < len; i++) {
            retValue[i] = getColumnCaption(i);
        }
        return retValue;
    }

    /**
     * Return row count
     *
     * @return number of rows in table
     */
    public int getRowCount() {
        // The count comes from capacity, which insertRow, deleteRow, emptyAll and setModelData
        // keep in step with the array.
        return capacity;
    }

    /**
     * Return column count
     *
     * @return -
     */
    public int getColumnCountFromData() {
        return getColumnCount();
    }

    /**
     * Return Column info
     *
     * @param col Column index
     * @return ColumnInfo
     */
    public ColumnInfo getColumn(int col) {
        return columns[col];
    }

    /**
     * Return Columns info
     *
     * @return ColumnInfo[]
     */
    public ColumnInfo[] getColumnInfo() {
        return columns;
    }

    /**
     * Builds a map of column name to column index
     *
     * @param _cc          Number of columns
     * @param _cdaColumns Column data array
     * @return column map
     */
    protected HashMap buildColNameMap(int _cc, ColumnInfo[] _cdaColumns) {
        HashMap hMap = new HashMap();
        for (int i = 0; i < _cc; i++) {
            // Later columns with the same name overwrite earlier ones, so the highest index wins.
            hMap.put(_cdaColumns[i].getColumnName(), new Integer(i));
        }
        return hMap;
    }

    /**
     * Returns the type of a column (java.math.BigDecimal etc...)
     *
     * @param columnIndex column index
     * @return Class type
     */
    public Class getColumnClass(int columnIndex) {
        // A column without a declared type is reported as String.
        return columns[columnIndex].getType() != null ? columns[columnIndex].getType() : String.class;
    }

    /**
     * Set value in table
     *
     * @param value   value to set
     * @param rowIndex    row index
     * @param columnIndex column index
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {

        // A value is converted to the column's declared type through its toString form. A string
        // that cannot be parsed throws NumberFormatException for the numeric types. For Date
        // columns a parse failure leaves the value unchanged.
        Class aClass = columns[columnIndex].getType();
        if (aClass != null) {
            if (aClass.getName().equals("java.math.BigDecimal")) {
                if (!(value instanceof java.math.BigDecimal)) {
                    value = new java.math.BigDecimal(value.toString());
                }
            } else if (aClass.getName().equals("java.lang.Integer")) {
                if (!(value instanceof java.lang.Integer)) {
                    value = new java.lang.Integer(value.toString());
                }
            } else if (aClass.getName().equals("java.lang.Double")) {
                if (!(value instanceof java.lang.Double)) {
                    value = new java.lang.Double(value.toString());
                }
            } else if (aClass.getName().equals("java.lang.Float")) {
                if (!(value instanceof java.lang.Float)) {
                    value = new java.lang.Float (value.toString());
                }
            } else if (aClass.getName().equals("java.util.Date")) {
                if (!(value instanceof java.util.Date)) {
                    try {
                        value = java.text.DateFormat.getDateInstance().parse(value.toString());
                    } catch (java.text.ParseException pe) {
                        // TODO need to work out how to handle this
                    }
                }
            }
        }
        // Row index -1 means value is a complete row given as a List, and it is appended through
        // insertRow.
        if (rowIndex == -1) {
            //We have been passed a List;
            insertRow((List) value);
        } else {
            dataRow[rowIndex].setValue(columnIndex, value);
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    /**
     * Cell editable check
     *
     * @param row    row index
     * @param column column index
     * @return true or false
     */
    public boolean isCellEditable(int row, int column) {
        return columns[column].getEditable();
    }

    /**
     * Sort table
     */
    public void sort() {
        // Nothing happens until a sort column has been set. Ascending order uses TableRow's own
        // compareTo, and descending order uses the inverted comparator. The column and order are
        // recorded as the last sort.
        if (sortColumn > -1) {
            lastColumnSort = sortColumn;
            lastSortOrder = sortOrder;
            if (sortOrder == ASCENDING_ORDER)
                Arrays.sort(dataRow);
            else
                Arrays.sort(dataRow, DESCENDING);
            fireTableDataChanged();
        }
    }

    /**
     * Find a row
     *
     * @param findRow TableRow (entire row or selection)
     * @param option  FIND_FIRST, FIND_LAST
     * @return last found row index
     */
    public int findRow(TableRow findRow, int option) {
        // The search is restricted to the TableRow's columns, which are matched to this model by
        // column name.
        findOption = option;
        int rowNo = 0, stopNo = 0;
        int searchCC = 0;
        if (option == FIND_LAST)
            stopNo = 1;
        else
            stopNo = 0;
        searchCC = findRow.getColumnCount();
        int i = 0;  // for search handle
        startSearch:
        for (rowNo = 0; rowNo < capacity; rowNo++) {
            if (searchCC > 1) {
                for (int colCount = 0; colCount < searchCC; colCount++) {
                    // Map the search column by name to this model's column index
                    i = findColumn(findRow.getColumn(colCount).getColumnName());
                    if (!(dataRow[rowNo].getVariant(i).compareTo(findRow.getVariant(colCount)) == 0)) {
                        break;
                    }
                    if (colCount == searchCC - 1) {
                        if (findOption == FIND_FIRST) {
                            lastFoundRow = rowNo;
                            break startSearch;
                        } else if (stopNo == 1) {// for FIND_NEXT, FIND_LAST
                            if (lastFoundRow == -1)
                                lastFoundRow = rowNo;
                            else {
                                if ((lastFoundRow > rowNo)) {
                                    lastFoundRow = rowNo;
                                    break startSearch;
                                }
                            }
                        }
                    }
                }
            } else {
                i = findColumn(findRow.getColumn(0).getColumnName());
                if ((dataRow[rowNo].getVariant(i).compareTo(findRow.getVariant(0)) == 0)) {
                    if (findOption == FIND_FIRST) {
                        lastFoundRow = rowNo;
                        break startSearch;
                    } else if (stopNo == 1) {// for FIND_NEXT, FIND_LAST
                        if (lastFoundRow == -1)
                            lastFoundRow = rowNo;
                        else {
                            if ((lastFoundRow > rowNo)) {
                                lastFoundRow = rowNo;
                                break startSearch;
                            }
                        }
                    }
                }
            }

        }
        return lastFoundRow;
    }

    /**
     * Sort ascending or descending
     *
     * @param ascending true or false
     */
    public void setOrder(boolean ascending) {
        // This only records the order. It takes effect on the next sort.
        if (!ascending) {
            sortOrder = DESCENDING_ORDER;
        } else {
            sortOrder = ASCENDING_ORDER;
        }
    }

    /**
     * !!ALWAYS DO AFTER SETTING COLUMNINFO!!
     * Set TableRow's sort column
     *
     * @param column column selected by user
     */
    public void setSortColumn(int column) {

        // Any value below -1 is clamped to -1, which means no sort column. The column is pushed to
        // every row because sorting compares rows on it, and this must run again after the columns
        // change.
        if (column < -1) column = -1;
        sortColumn = column;
        for (int i = 0; i < capacity; i++)
            dataRow[i].setSortColumn(column);
    }

    /**
     * Switch TableRow to store mode
     * (cannot sort until setSortColumn called)
     */
    public void clearSort() {
        setSortColumn(-1);
    }

    /**
     * Event handler (supports multiple row selection)
     */
    public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;
        ListSelectionModel lsm =
                (ListSelectionModel) e.getSource();
        // With several rows selected, the highest selected index becomes the current row. Events
        // sent while the selection is still adjusting are skipped above.
        selectedRow = lsm.getMaxSelectionIndex();
    }

    /**
     * Get selected row
     *
     * @return returns TheSelectedRow
     */
    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * Set selected row
     *
     * @param row row index
     */
    public void setSelectedRow(int row) {
        selectedRow = row;
    }

    /**
     * Provides a means to attach data to the model
     *
     * @param data Table data
     */
    @SuppressWarnings("rawtypes")
	public void setModelData(Vector data) {

        // Replaces all rows and resets index, so appends are possible again after emptyAll. The
        // existing column descriptions are reused.
        capacity = data.size();
        dataRow = new TableRow[capacity];
        index = 0;
        for (int i = 0; i < capacity; i++) {
            // Each element must be a List holding one row.
            addRow(new TableRow(columns, (List) data.get(i)));
        }
        // Listeners are told the whole table changed, because the row count may be different.
        fireTableDataChanged();
    }

    /**
     * Data retrieval methods
     */

    /**
     * Retrieve a String from a column
     *
     * @param col   column index
     * @return Column contents
     */
    public String getString(int col) {

        // The typed getters and setters that follow all act on the selected row. A row must be
        // selected first, because -1 is not a valid array index.
        return (dataRow[selectedRow].getString(col));
    }

    /**
     * Retrieve a String from a column
     *
     * @param column column name
     * @return Column contents
     */
    public String getString(String column) {

        // The name lookup goes through findColumn, so the names must match the column names given
        // by getColumnName.
        return (getString(findColumn(column)));
    }

    /**
     * Set a String in a column
     *
     * @param column Column name
     * @param string Value to write
     */
    public void setString(String column, String string) {

        setString(findColumn(column), string);
    }

    /**
     * Set a String in a column
     *
     * @param col   Column index
     * @param val    Value to write
     */
    public void setString(int col, String val) {

        dataRow[selectedRow].setString(col, val);
        // The setters notify listeners for the single cell they change.
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Set a byte in a column
     *
     * @param column Column name
     * @param val Value to write
     */
    public void setByte(String column, byte val) {

        setByte(findColumn(column), val);
    }

    /**
     * Set a byte in a column
     *
     * @param col   Column index
     * @param val    Value to write
     */
    public void setByte(int col, byte val) {

        dataRow[selectedRow].setByte(col, val);
        fireTableCellUpdated(selectedRow, col);

    }

    /**
     * Retrieve a byte from a column
     *
     * @param col   column index
     * @return Column contents
     */
    public byte getByte(int col) {

        return (dataRow[selectedRow].getByte(col));
    }

    /**
     * Retrieve a byte from a column
     *
     * @param column column name
     * @return Column contents
     */
    public byte getByte(String column) {

        return (getByte(findColumn(column)));
    }

    /**
     * Set a integer in a column
     *
     * @param column Column name
     * @param val    Value to write
     */
    public void setInt(String column, int val) {

        setInt(findColumn(column), val);
    }

    /**
     * Set a integer in a column
     *
     * @param col   Column number
     * @param val    Value to write
     */
    public void setInt(int col, int val) {

        dataRow[selectedRow].setInt(col, val);
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Retrieve a int from a column
     *
     * @param col   column index
     * @return Column contents
     */
    public int getInt(int col) {

        return (dataRow[selectedRow].getInt(col));
    }

    /**
     * Retrieve a int from a column
     *
     * @param column column name
     * @return Column contents
     */
    public int getInt(String column) {

        return (getInt(findColumn(column)));
    }

    /**
     * Set a long int in a column
     *
     * @param column Column name
     * @param val    Value to write
     */
    public void setLong(String column, long val) {

        setLong(findColumn(column), val);
    }

    /**
     * Set a long int in a column
     *
     * @param col   Column number
     * @param val    Value to write
     */
    public void setLong(int col, long val) {

        dataRow[selectedRow].setLong(col, val);
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Retrieve a long int from a column
     *
     * @param column column name
     * @return Column contents
     */
    public long getLong(String column) {

        return (getLong(findColumn(column)));
    }

    /**
     * Retrieve a long int from a column
     *
     * @param col   column index
     * @return Column contents
     */
    public long getLong(int col) {

        return (dataRow[selectedRow].getLong(col));
    }

    /**
     * Set a Character in a column
     *
     * @param column Column name
     * @param val    Value to write
     */
    public void setChar(String column, char val) {

        setChar(findColumn(column), val);
    }

    /**
     * Set a Character in a column
     *
     * @param col   Column index
     * @param val   Value to write
     */
    public void setChar(int col, char val) {

        dataRow[selectedRow].setChar(col, val);
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Retrieve a Character from a column
     *
     * @param col   column index
     * @return Column contents
     */
    public char getChar(int col) {

        return (dataRow[selectedRow].getChar(col));
    }

    /**
     * Retrieve a Character from a column
     *
     * @param column column name
     * @return Column contents
     */
    public char getChar(String column) {

        return (getChar(findColumn(column)));
    }

    /**
     * Set a Object
     *
     * @param column Column name
     * @param obj    Object to write
     */
    public void setObject(String column, Object obj) {

        setObject(findColumn(column), obj);
    }

    /**
     * Set a Object
     *
     * @param col   column index
     * @param obj   Object to write
     */
    public void setObject(int col, Object obj) {

        dataRow[selectedRow].setObject(col, obj);
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Retrieve a Object
     *
     * @param col   column index
     * @return Column contents
     */
    public Object getObject(int col) {

        // Reads through getValueAt, which gives the same result as getAsObject on the selected
        // row.
        return (getValueAt(selectedRow, col));
    }

    /**
     * Retrieve a Object
     *
     * @param column column name
     * @return Column contents
     */
    public Object getObject(String column) {

        return (getObject(findColumn(column)));
    }

    /**
     * Set a double in a column
     *
     * @param column Column name
     * @param val    Value to write
     */
    public void setDouble(String column, double val) {

        setDouble(findColumn(column), val);
    }

    /**
     * Set a double in a column
     *
     * @param col   Column index
     * @param val   Value to write
     */
    public void setDouble(int col, double val) {

        dataRow[selectedRow].setDouble(col, val);
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Retrieve a double from a column
     *
     * @param col   column index
     * @return Column contents
     */
    public double getDouble(int col) {

        return (dataRow[selectedRow].getDouble(col));
    }
    /**
     * Retrieve a double from a column
     *
     * @param column column name
     * @return Column contents
     */
    public double getDouble(String column) {

        return (getDouble(findColumn(column)));
    }

    /**
     * Set a float in a column
     *
     * @param column Column name
     * @param val    Value to write
     */
    public void setFloat(String column, float val) {

        setFloat(findColumn(column), val);
    }

    /**
     * Set a float in a column
     *
     * @param col   column index
     * @param val    Value to write
     */
    public void setFloat(int col, float val) {

        dataRow[selectedRow].setFloat(col, val);
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Retrieve a float from a column
     *
     * @param col   column index
     * @return Column contents
     */
    public float getFloat(int col) {

        return (dataRow[selectedRow].getFloat(col));
    }

    /**
     * Retrieve a float from a column
     *
     * @param column column name
     * @return Column contents
     */
    public float getFloat(String column) {

        return (getFloat(findColumn(column)));
    }

    /**
     * Set a Date
     *
     * @param column Column name
     * @param val    Value to write
     */
    public void setDate(String column, java.util.Date val) {

        setDate(findColumn(column), val);
    }

    /**
     * Set a Date
     *
     * @param col  column index
     * @param val   Value to write
     */
    public void setDate(int col, java.util.Date val) {

        dataRow[selectedRow].setDate(col, val);
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Retrieve a Date
     *
     * @param col   column index
     * @return Column contents
     */
    public java.util.Date getDate(int col) {

        return (dataRow[selectedRow].getDate(col));
    }

    /**
     * Retrieve a Date
     *
     * @param column column name
     * @return Column contents
     */
    public java.util.Date getDate(String column) {

        return (getDate(findColumn(column)));
    }

    /**
     * Set a BigDecimal
     *
     * @param column Column name
     * @param val    Value to write
     */
    public void setBigDecimal(String column, BigDecimal val) {

        setBigDecimal(findColumn(column), val);
    }

    /**
     * Set a BigDecimal
     *
     * @param col  column index
     * @param val    Value to write
     */
    public void setBigDecimal(int col, BigDecimal val) {

        dataRow[selectedRow].setBigDecimal(col, val);
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Retrieve a BigDecimal
     *
     * @param col   column index
     * @return Column contents
     */
    public BigDecimal getBigDecimal(int col) {

        return (dataRow[selectedRow].getBigDecimal(col));
    }

    /**
     * Retrieve a BigDecimal
     *
     * @param column column name
     * @return Column contents
     */
    public BigDecimal getBigDecimal(String column) {

        return (getBigDecimal(findColumn(column)));
    }

    /**
     * Retrieve a Java.lang.Object from a column
     *
     * @param col   column index
     * @return Column contents
     */
    public Object getAsObject(int col) {

        return (dataRow[selectedRow].getAsObject(col));
    }

    /**
     * Retrieve a Java.lang.Object from a column
     *
     * @param column column name
     * @return Column contents
     */
    public Object getAsObject(String column) {

        return (getAsObject(findColumn(column)));
    }

    /**
     * Set a Variant
     *
     * @param column Column name
     * @param val Variant to write
     */
    public void setValue(String column, Object val) {

        setValue(findColumn(column), val);
    }

    /**
     * Set a Variant
     *
     * @param col  column index
     * @param val    Variant to write
     */
    public void setValue(int col, Object val) {

        dataRow[selectedRow].setValue(col, val);
        fireTableCellUpdated(selectedRow, col);
    }

    /**
     * Comparator for sorting table rows
     */
    static class TableComparator implements Comparator {

        /*
        * Ascending or descending sort order
        */
        boolean ascending = false;

        public TableComparator(boolean ascending) {
            this.ascending = ascending;
        }

        public TableComparator() {
        }

        /**
         * Compare method
         */
        public int compare(Object a, Object b) {
            if (!ascending) {
                // Descending order negates the natural comparison, so both arguments must be
                // Comparable.
                return -((Comparable) a).compareTo(b);
            }
            return ((Comparable) a).compareTo(b);
        }

        /**
         * Compares this Comparator to the specified object. The result is true if and only if
         * the argument is a Comparator that imposes the same ordering as this Comparator.
         */
        public boolean equals(Object obj) {
            // Equality is identity, so two separate comparators with the same direction are not
            // equal.
            return super.equals(obj);
        }

    }
}
