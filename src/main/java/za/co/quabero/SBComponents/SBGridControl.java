/*
 * Extends the JBCL grid with a right-click menu for adding and deleting rows. It also turns the
 * current cell selection into row data, row indexes or column values, and reads and writes columns
 * of an SBTableDataSet by name. The constructor styles the grid and calls jbInit, which wires the
 * mouse, menu and selection adapters. Selection events from the base grid reach this class through
 * the selection adapter and are re-sent to the listeners kept in selectionListeners, filtered by
 * whether the grid is in multi-select mode. A suspend flag lets callers freeze scrolling while
 * they change the data.
 */
package za.co.quabero.SBComponents;

import COM.objectspace.jgl.HashSet;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.MatrixSelectionListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.SBException;

public class SBGridControl extends GridControl {
    private PopupMenu popMaintainGrid = new PopupMenu();
    private MenuItem mitAddRow = new MenuItem();
    private MenuItem mitDeleteRow = new MenuItem();
    /**
     * Read only by this_mouseClicked; the public setShowPopup of this class sets this flag and not
     * the base grid's popup setting.
     */
    private boolean showPopup = true;
    /**
     * Hold the listener last installed by jbInit or a replace call, so the replace methods can
     * detach it; listeners added through the add methods are not tracked here.
     */
    private ActionListener addRowListener;
    private ActionListener deleteRowListener;
    /**
     * While true, setScrollPosition ignores every request.
     */
    private boolean suspend = false;
    /**
     * Listeners registered through this class's addSelectionListener; the base grid itself only
     * holds the selection adapter added in jbInit.
     */
    private java.util.Vector selectionListeners = new java.util.Vector();

    public SBGridControl() {
        setForeground(new Color(0, 0, 127));
        setFont(new Font("Arial", Font.PLAIN, 12));
        setGridLineColor(Color.gray);
        getCoreComponent().setFont(new Font("Arial", Font.PLAIN, 12));
        getRowHeaderView().setForeground(new Color(0, 0, 127));
        getRowHeaderView().setFont(new Font("Arial", Font.BOLD, 12));
        getColumnHeaderView().setForeground(new Color(0, 0, 127));
        getColumnHeaderView().setFont(new Font("Arial", Font.BOLD, 12));
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The set argument is not read; the result is exactly that of getSelectedRows on the grid.
     */
    public static Vector getGridSelection(SBGridControl grid,
                                          SBTableDataSet set) {
        return grid.getSelectedRows();
    }

    /**
     * Builds one DataRow per distinct selected row: every selected cell's row number goes into a
     * set with duplicates off, so three selected cells in row 4 give one entry. Rows come out in
     * the set's hash order, not grid order. A row whose read fails is reported through SBException
     * and left out, so the vector can be shorter than the selection.
     */
    public Vector getSelectedRows() {
        HashSet hashSet = new HashSet(false);
        MatrixLocation[] location = this.getSelection().getAll();
        Enumeration enumeration;
        for (int i = 0; i < location.length; i++) {
            hashSet.put(new Integer( (location[i]).row));
        }
        enumeration = hashSet.elements();
        Vector vector = new Vector();
        DataSet dataSet = this.getDataSet();
        DataRow dr;
        Integer allRowNumbers;
        while (enumeration.hasMoreElements()) {
            allRowNumbers = (Integer) enumeration.nextElement();
            try {
                dr = new DataRow(dataSet);
                dataSet.getDataRow(allRowNumbers, dr);
                vector.addElement(dr);
            } catch (DataSetException exception) {
                SBException.showError(exception);
            }
        }
        vector.trimToSize();
        return vector;
    }

    /**
     * Same row collection as getSelectedRows, but returns the value of column key for each
     * selected row as a Variant, again in hash order; a row whose read fails is reported and
     * skipped.
     */
    public Vector getForSelectedRows(String key) {
        HashSet hashSet = new HashSet(false);
        MatrixLocation[] location = this.getSelection().getAll();
        Enumeration enumeration;
        for (int i = 0; i < location.length; i++) {
            hashSet.put(new Integer( (location[i]).row));
        }
        enumeration = hashSet.elements();
        Vector vector = new Vector();
        DataSet dataSet = this.getDataSet();
        Integer allRowNumbers;
        Variant variant;
        while (enumeration.hasMoreElements()) {
            allRowNumbers = (Integer) enumeration.nextElement();
            try {
                variant = new Variant();
                dataSet.getVariant(key, allRowNumbers, variant);
                vector.addElement(variant);
            } catch (DataSetException exception) {
                SBException.showError(exception);
            }
        }
        vector.trimToSize();
        return vector;
    }

    /**
     * Reads column key for every row of the data set in row order. The try encloses the whole
     * loop, so the first failing read ends it and the values read so far are returned.
     */
    public Vector getForGrid(String key) {
        Vector vector = new Vector();
        DataSet dataSet = this.getDataSet();
        Variant variant;
        try {
            int rows = dataSet.getRowCount();
            for (int i = 0; i < rows; i++) {
                variant = new Variant();
                dataSet.getVariant(key, i, variant);
                vector.addElement(variant);
            }
        } catch (DataSetException exception) {
            SBException.showError(exception);
        }
        vector.trimToSize();
        return vector;
    }

    /**
     * Runs the base grid's header-click handling for that column, as if the user had clicked its
     * header.
     */
    public void sortOnColumn(int columnIndex) {
        super.columnHeaderClicked(columnIndex);
    }

    /**
     * The item and its listeners stay in the fields, so a later replace call still works on it,
     * but it no longer appears in the popup.
     */
    public void removeDeleteRowMenuItem() {
        popMaintainGrid.remove(mitDeleteRow);
    }

    public void addDeleteRowActionListener(ActionListener deleteRowListener) {
        mitDeleteRow.addActionListener(deleteRowListener);
    }

    public void removeAddRowMenuItem() {
        popMaintainGrid.remove(mitAddRow);
    }

    public void addAddRowActionListener(ActionListener addRowListener) {
        mitAddRow.addActionListener(addRowListener);
    }

    /**
     * Detaches the listener last installed by jbInit or an earlier replace, installs the new one
     * and returns the old one so a caller can restore it. Example: the first call returns the
     * default adapter, which calls addRow.
     */
    public ActionListener replaceAddRowActionListener(ActionListener
                                                      newAddRowListener) {
        ActionListener returnListener = addRowListener;
        mitAddRow.removeActionListener(returnListener);
        addRowListener = newAddRowListener;
        mitAddRow.addActionListener(addRowListener);
        return returnListener;
    }

    public ActionListener replaceDeleteRowActionListener(ActionListener
        newDeleteRowListener) {
        ActionListener returnListener = deleteRowListener;
        mitDeleteRow.removeActionListener(returnListener);
        deleteRowListener = newDeleteRowListener;
        mitDeleteRow.addActionListener(deleteRowListener);
        return returnListener;
    }

    private void jbInit() throws Exception {
        this.addMouseListener(new SBGridControl_this_mouseAdapter(this));
        // Registers through super because this class's addSelectionListener only stores callers'
        // listeners; this adapter is the one path by which base grid events reach the
        // this_selection methods.
        super.addSelectionListener(new SBGridControl_this_selectionAdapter(this));
        mitAddRow.setLabel("Add Row");
        addRowListener = new SBGridControl_mitAddRow_actionAdapter(this);
        mitAddRow.addActionListener(addRowListener);
        mitDeleteRow.setLabel("Delete Row");
        deleteRowListener = new SBGridControl_mitDeleteRow_actionAdapter(this);
        mitDeleteRow.addActionListener(deleteRowListener);
        this.popMaintainGrid.add(mitAddRow);
        this.popMaintainGrid.add(mitDeleteRow);
        this.add(popMaintainGrid);
        // Calls the base setShowPopup, since this class's version only sets the local flag; this
        // switches the base grid's own popup setting off.
        super.setShowPopup(false);
    }

    void this_mouseClicked(MouseEvent e) {
        if (showPopup) {
        	// The modifiers must equal BUTTON3_MASK exactly, so a right click with Shift or Ctrl
        	// held does not open the menu.
        	if(e.getModifiers() == InputEvent.BUTTON3_MASK){
        		popMaintainGrid.show(this, e.getX(), e.getY());
        	}
        }
    }

    void mitAddRow_actionPerformed(ActionEvent e) {
        addRow();
    }

    /**
     * Does nothing on an empty data set. In multi-select mode every selected row is deleted;
     * otherwise only the row holding the subfocus.
     */
    void mitDeleteRow_actionPerformed(ActionEvent e) {
        try {
            if (!getDataSet().isEmpty()) {
                if (this.isMultiSelect()) {
                    // Rows are removed one by one, highest index first, so earlier removals do not
                    // shift the rows still to be removed.
                    Vector toBeDeleted = this.getSelectedRowIndexes();
                    // The indexes come from a hash set in no fixed order, so this sort is
                    // required; for example rows 2, 5, 3 are removed as 5, 3, 2.
                    Collections.sort(toBeDeleted, Collections.reverseOrder());
                    for (int i = 0; i < toBeDeleted.size(); i++) {
                        removeRow( ( (Integer) toBeDeleted.elementAt(i)).intValue());
                    }
                } else {
                    removeRow(getSelectedRowIndex());
                }
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
    }

    /**
     * Uses the subfocus cell's row, which is the row the delete menu removes in single-select
     * mode.
     */
    public int getSelectedRowIndex() {
        return getSubfocus().row;
    }

    /**
     * Distinct row numbers of the selected cells as Integers, in hash order rather than ascending
     * order.
     */
    public Vector getSelectedRowIndexes() {
        HashSet hashSet = new HashSet(false);
        MatrixLocation[] location = this.getSelection().getAll();
        Enumeration enumeration;
        for (int i = 0; i < location.length; i++) {
            hashSet.put(new Integer( (location[i]).row));
        }
        enumeration = hashSet.elements();
        Vector vector = new Vector();
        Integer allRowNumbers;
        while (enumeration.hasMoreElements()) {
            allRowNumbers = (Integer) enumeration.nextElement();
            vector.addElement(allRowNumbers);
        }
        vector.trimToSize();
        return vector;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    void this_selectionItemChanged(MatrixSelectionEvent e) {
        // Item and range changes reach listeners only in multi-select mode, and
        // this_selectionChanged forwards only outside it.
        if (!this.isMultiSelect()) {
            return;
        }
        for (java.util.Enumeration enumeration = selectionListeners.elements();
             enumeration.hasMoreElements(); ) {
            ( (MatrixSelectionListener) enumeration.nextElement()).
                selectionItemChanged(e);
        }
    }

    public void extendSelectionToRows(GridControl grid,
                                      MatrixLocation[] location) {
        // Intentionally empty.
    }

    void this_selectionRangeChanged(MatrixSelectionEvent e) {
        if (!this.isMultiSelect()) {
            return;
        }
        for (java.util.Enumeration enumeration = selectionListeners.elements();
             enumeration.hasMoreElements(); ) {
            ( (MatrixSelectionListener) enumeration.nextElement()).
                selectionRangeChanged(e);
        }
    }

    public void scrolled(boolean rowChangedOrElseColumn, int
                         newValue) {
        // Intentionally empty.
    }

    public void setScrollPosition(int x, int y) {
        // Requests made while suspended are dropped, not queued, so nothing scrolls when
        // suspendGrid(false) is called later.
        if (!suspend) {
            super.setScrollPosition(x, y);
        }
    }

    public void suspendGrid(boolean suspend) {
        this.suspend = suspend;
    }

    public void setDataColumn(String columnName, String data) {
        // Parses data by the column's data type and writes it to the data set's current row with
        // events off. Example: an INT column with "42" gets setInt(col, 42); "4x" raises
        // NumberFormatException, an IllegalArgumentException, which is shown and nothing is
        // written.
        DataSet dataSet = this.getDataSet();
        if (dataSet instanceof SBTableDataSet) {
            try {
                // Events are turned back on below even if a DataSetException is thrown after this
                // point.
                dataSet.enableDataSetEvents(false);
                try {
                int col = ( (SBTableDataSet) dataSet).indexOfColumn(columnName);
                if (col == -1) {
                    SBException.showError("Column " + columnName +
                                          " not found");
                } else {
                    try {
                        switch (dataSet.getColumn(col).getDataType()) {
                            case Variant.BIGDECIMAL:
                                dataSet.setBigDecimal(col, new BigDecimal(data));
                                break;
                            case Variant.BOOLEAN:
                                // parseBoolean never throws: any text other than "true" in any
                                // letter case stores false.
                                dataSet.setBoolean(col,
                                                   Boolean.parseBoolean(data));
                                break;
                            case Variant.BYTE:
                                dataSet.setByte(col,
                                                (new Byte(data).byteValue()));
                                break;
                            // null types: nothing to set
                            case 0:
                            case 1:
                                break;
                            case Variant.DATE:
                                // valueOf accepts the JDBC form yyyy-mm-dd, Time.valueOf below
                                // hh:mm:ss and Timestamp.valueOf yyyy-mm-dd hh:mm:ss with optional
                                // fraction; other text throws IllegalArgumentException, caught
                                // below.
                                dataSet.setDate(col, java.sql.Date.valueOf(data));
                                break;
                            case Variant.DOUBLE:
                                dataSet.setDouble(col, new Double(data));
                                break;
                            case Variant.FLOAT:
                                dataSet.setFloat(col, new Float(data));
                                break;
                            case Variant.INT:
                                dataSet.setInt(col, (new Integer(data).intValue()));
                                break;
                            case Variant.LONG:
                                dataSet.setLong(col,
                                                (new Long(data).longValue()));
                                break;
                            case Variant.SHORT:
                                dataSet.setShort(col,
                                                 (new Short(data).shortValue()));
                                break;
                            case Variant.STRING:
                                // Strings are stored trimmed, so "  abc " becomes "abc".
                                dataSet.setString(col, data.trim());
                                break;
                            case Variant.TIME:
                                dataSet.setTime(col, java.sql.Time.valueOf(data));
                                break;
                            case Variant.TIMESTAMP:
                                dataSet.setTimestamp(col,
                                                     java.sql.Timestamp.valueOf(data));
                                break;
                            default:
                                // Any other type throws DataSetException, which reaches the outer
                                // catch only after the finally has turned events back on.
                                throw new DataSetException(Variant.STRING,
                                                           "Column " + col);
                        }
                    } catch (IllegalArgumentException iae) {
                        SBException.showError(iae);
                    }
                }
                } finally {
                    dataSet.enableDataSetEvents(true);
                }
            } catch (DataSetException dse) {
                SBException.showError(dse);
            }
        } else {
            SBException.showError("DataSet must be of type SBTableDataSet");
        }
    }

    public String getDataColumn(String columnName, int row) {
        // A row of -1 reads the data set's current row. When the column is missing, the data set
        // is not an SBTableDataSet or the read fails, the error is shown and the text of the
        // untouched Variant is returned. The column is found with this class's case-insensitive
        // indexOfColumn, whereas setDataColumn asks the data set.
        Variant variant = new Variant();
        DataSet dataSet = this.getDataSet();
        if (dataSet instanceof SBTableDataSet) {
            TableDataSet tds = (TableDataSet) dataSet;
            try {
                int col = indexOfColumn(columnName);
                if (col == -1) {
                    SBException.showError("Column " + columnName +
                                          " not found");
                } else {
                    if (row == -1) {
                        tds.getVariant(col, tds.getRow(), variant);
                    } else {
                        tds.getVariant(col, row, variant);
                    }
                }
            } catch (DataSetException dse) {
                SBException.showError(dse);
            }
        } else {
            SBException.showError("DataSet must be of type SBTableDataSet");
        }
        return variant.toString();
    }

    public int indexOfColumn(String columnName) {
        // Compares names ignoring case and keeps scanning after a match, so with columns "Code"
        // and "CODE" the result is 1. Returns -1 when nothing matches or the data set is not an
        // SBTableDataSet.
        int result = -1;
        DataSet dataSet = this.getDataSet();
        if (dataSet instanceof SBTableDataSet) {
            TableDataSet tds = (TableDataSet) dataSet;
            int columns = tds.getColumnCount();
            String[] columnNames = tds.getColumnNames(columns);
            for (int i = 0; i < columns; i++) {
                if (columnNames[i].equalsIgnoreCase(columnName)) {
                    result = i;
                }
            }
        } else {
            SBException.showError("DataSet must be of type SBTableDataSet");
        }
        return result;
    }

    void this_selectionChanged(MatrixSelectionEvent e) {
        if (this.isMultiSelect()) {
            return;
        }
        for (java.util.Enumeration enumeration = selectionListeners.elements();
             enumeration.hasMoreElements(); ) {
            ( (MatrixSelectionListener) enumeration.nextElement()).
                selectionChanged(e);
        }
    }

    public void addSelectionListener(MatrixSelectionListener msl) {
        // These listeners only get events the selection adapter forwards through the
        // this_selection methods, filtered by mode; they are not registered on the base grid.
        selectionListeners.addElement(msl);
    }

    public void removeSelectionListener(MatrixSelectionListener msl) {
        selectionListeners.removeElement(msl);
    }
}
