/*
 * Provides an editable grid panel for entering several cheque payments, each row holding a cheque
 * number, a blank-cheque tick box, a beneficiary name, an amount, a due date and, once shown, a
 * read-only status. The constructor builds a JBCL grid over a table data set pre-filled with 50
 * empty rows, and cells are read and written as text through getDataColumn and setDataColumn,
 * which find columns by name. Before submission, validateAllEntries deletes rows left wholly
 * empty, runs the per-column validators on the rest and reports the first failing row.
 * getGridValues turns every row with a cheque number into a ChequePayment and keeps that list for
 * getNoOfPaymentsSubmitted. The validators report through four shared boolean fields, so each flag
 * must be read straight after its validator call and reset before the next row.
 */
package za.co.quabero.crnt_acnt.stp_pmt;

import COM.objectspace.jgl.HashSet;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Keeps one SBTableDataSet bound to one GridControl for its whole life; every public method reads
 * or changes that pair, and cell access goes through grid.getDataSet().
 */
public class CAStopMultiplePaymentsView extends SBPanel implements SBConstants {

    /**
     * Display of dataSet; once constructGrid binds them, grid.getDataSet() hands back the same
     * data set that the column fields below belong to.
     */
    private GridControl grid;
    /**
     * Payments from the most recent getGridValues call; null until that method runs, and replaced
     * by each later call, including those made from hasValuesInGrid and getPrintableGrid.
     */
    private Vector data;

    /**
     * Indexed by the COL_ constants; constructGrid reads entries 0 to 4 and displayStatusColumn
     * reads entry 5, so six entries are needed once a status column is shown.
     */
    private String[] columnNames;
    private String[] columnCaptions;
    /**
     * Grid widths by column index, applied by setColWidths(); setColWidths(boolean) swaps in one
     * of the two six-entry width arrays below.
     */
    private int[] columnWidths;

    /**
     * Count of empty rows that constructGrid and clearGridValues add; set to
     * DEFAULT_NO_VISIBLE_ROWS by the constructor and not changed anywhere in this class.
     */
    private int noVisibleRows;
    private SBTableDataSet dataSet;

    /**
     * Kept as fields so clearGridValues can rebuild empty rows from their names after deleting all
     * rows.
     */
    private Column colChqNo;
    private Column colBlnk;
    private Column colBenName;
    private Column colAmnt;
    private Column colDDate;
    /**
     * Null while the status column is absent; displayStatusColumn and removeStatusColumn test it
     * so the column is added or dropped at most once.
     */
    private Column colStatus;

    /**
     * Text of the cell just left, captured by the focus listener when a cell gains focus; the
     * Enter handling uses it in place of the typed buffer unless it is empty.
     */
    private String existingValue;

    private static final String[] DEFAULT_COLUMN_NAMES = {"ChequeNo", "Blank", "BeneficiaryName", "Amount", "DueDate", "Status"};
    private static final String[] DEFAULT_COLUMN_CAPTIONS = {"Cheque Number", "Blank", "Beneficiary Name", "Amount", "Due Date", "Status"};
    /**
     * Six entries although the grid starts with five columns; the last slot belongs to the status
     * column added later.
     */
    private static final int[] DEFAULT_COLUMN_WIDTHS_NO_STATUS = {14, 7, 25, 12, 12, 1};
    /**
     * Chosen by setColWidths(boolean); the status slot gets the widest width when the column is
     * shown and a width of 1 otherwise.
     */
    private static final int[] COLUMN_WIDTHS_WITH_STATUS = {110, 45, 120, 75, 65, 280};
    private static final int[] COLUMN_WIDTHS_NO_STATUS = {130, 45, 160, 85, 75, 1};
    private static final int DEFAULT_NO_VISIBLE_ROWS = 50;
    /**
     * Positions of the columns in the name, caption and width arrays and in the data set;
     * COL_STATUS exists in the data set only after displayStatusColumn.
     */
    public static final int COL_CHEQUE_NUMBER = 0;
    public static final int COL_BLANK = 1;
    public static final int COL_BENEFICIARY_NAME = 2;
    public static final int COL_AMOUNT = 3;
    public static final int COL_DUE_DATE = 4;
    public static final int COL_STATUS = 5;
    /**
     * Menu item labels; pop_actionPerformed compares the event's action command against these same
     * constants to pick the action.
     */
    public static final String DELETE_ROW = "Delete Row";
    public static final String DELETE_ALL_ROWS = "Delete Rows";

    /**
     * Shared validator results: isValidChequeNoEntry is true when the cheque number passed, while
     * the other three are true when their column failed. Validators set them; validateAllEntries
     * and the key and focus listener read them.
     */
    private boolean isValidChequeNoEntry;
    private boolean isInvalidBeneficiaryEntry;
    private boolean isInvalidDateEntry;
    private boolean isInvalidAmountEntry;

    BorderLayout borderLayout = new BorderLayout();
    PopupMenu popUp = new PopupMenu();
    /**
     * Built in constructGrid; choosing one reaches pop_actionPerformed through the popup's action
     * listener.
     */
    MenuItem deleteRow;
    MenuItem deleteAllRows;

    /**
     * Keeps the three arrays, then builds the data set and grid; noVisibleRows and dataSet are set
     * first because constructGrid fills and binds them. Each array needs at least five entries.
     */
    public CAStopMultiplePaymentsView(String[] columnNames, String[] columnCaptions, int[] columnWidths) {

        this.columnNames = columnNames;
        this.columnWidths = columnWidths;
        this.columnCaptions = columnCaptions;

        noVisibleRows = DEFAULT_NO_VISIBLE_ROWS;
        dataSet = new SBTableDataSet();
        constructGrid();

        // Right-button releases on the grid open the custom popup menu.
        grid.addMouseListener(new MyMouseListener());
        // Multi-select lets several cells, and so several rows, be chosen for the Delete Rows
        // item.
        grid.setMultiSelect(true);

        setLayout(borderLayout);
        this.add(grid, BorderLayout.CENTER);
        // Clicks on the grid's inner component go through the adapter to this_mouseClicked.
        grid.getCoreComponent().addMouseListener(new ViewGrid_this_mouseAdapter(this));
    }

    public GridControl getGrid() {
        return grid;
    }

    /**
     * Receives every click forwarded by ViewGrid_this_mouseAdapter; it has no body, so clicks have
     * no effect beyond the grid's own handling.
     */
    void this_mouseClicked(MouseEvent e) {

    }

    /**
     * Uses the default six names and captions with the no-status widths, so a later status column
     * is named Status.
     */
    public CAStopMultiplePaymentsView() {

        this(DEFAULT_COLUMN_NAMES, DEFAULT_COLUMN_CAPTIONS, DEFAULT_COLUMN_WIDTHS_NO_STATUS);
    }

    /**
     * Builds five columns, opens the data set to add noVisibleRows empty rows, closes it, installs
     * the popup, binds the data set to the grid and applies widths. Any exception is only printed,
     * leaving whatever was built so far in place.
     */
    private void constructGrid() {

        grid = new GridControl();

        try {

            colChqNo = new Column(columnNames[0], columnCaptions[0], Variant.STRING);
            colChqNo.setWidth(columnWidths[0]);
            // Holds a boolean; checks elsewhere compare the text that getDataColumn returns for it
            // against "true".
            colBlnk = new Column(columnNames[1], columnCaptions[1], Variant.BOOLEAN);
            colBlnk.setWidth(columnWidths[1]);
            colBlnk.setDataType(Variant.BOOLEAN);
            colBlnk.setAlignment(0);
            colBenName = new Column(columnNames[2], columnCaptions[2], Variant.STRING);
            colBenName.setWidth(columnWidths[2]);
            colAmnt = new Column(columnNames[3], columnCaptions[3], Variant.STRING);
            colAmnt.setWidth(columnWidths[3]);
            colDDate = new Column(columnNames[4], columnCaptions[4], Variant.STRING);
            colDDate.setWidth(columnWidths[4]);

            Column[] columns = {colChqNo, colBlnk, colBenName, colAmnt, colDDate};
            dataSet.setColumns(columns);
            dataSet.open();

            DataRow row = null;
            String[] columnNamesForRow = {colChqNo.getColumnName(), colBlnk.getColumnName(),
                    colBenName.getColumnName(), colAmnt.getColumnName(), colDDate.getColumnName()};

            // Each DataRow built on the five column names starts with no values, so adding it
            // yields one blank editable row; with the default count this gives 50 rows.
            for (int i = 0; i < noVisibleRows; i++) {

                row = new DataRow(dataSet, columnNamesForRow);
                dataSet.addRow(row);
            }

            dataSet.close();
            //to disable the default table popup menu
            grid.setShowPopup(false);
            //and add our own popup menu
            popUp.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {

                    pop_actionPerformed(evt);
                }
            });
            deleteRow = new MenuItem(DELETE_ROW);
            deleteAllRows = new MenuItem(DELETE_ALL_ROWS);
            popUp.add(deleteRow);
            popUp.add(deleteAllRows);
            // The popup is added to the component it is shown over; MyMouseListener shows it at
            // the release point.
            grid.getCoreComponent().add(popUp);

            grid.setDataSet(dataSet);

            // Applies the constructor's widths by column index.
            setColWidths();

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Returns the distinct row indexes of all selected cells in ascending order, or an empty
     * vector when the data set has no rows. The JGL HashSet is created refusing duplicates, so a
     * row with several selected cells is listed once: cells on rows 3, 1 and 3 give [1, 3]. Delete
     * Rows relies on the ascending order.
     */
    public Vector getSelectedRowIndexes() {

        HashSet hs = new HashSet(false);
        DataSet ds = grid.getDataSet();
        Vector selections = new Vector();

        if (!ds.isEmpty()) {

            MatrixLocation[] selected = grid.getSelection().getAll();
            for (int i = 0; i < selected.length; i++) {
                hs.put(new Integer(selected[i].row));
            }

            Enumeration e = hs.elements();
            while (e.hasMoreElements()) {
                selections.addElement((Integer) e.nextElement());
            }
            // Vector is a List, so Collections.sort orders the Integers by value.
            Collections.sort(selections);
        }
        selections.trimToSize();

        return selections;
    }

    /**
     * Reads one cell as text: the column is found by case-insensitive name, and row -1 stands for
     * the data set's current row. Errors such as an unknown column are shown in a dialog and the
     * text of the untouched Variant is returned, so callers get a string in every case, which the
     * validators compare with "" and "true".
     */
    public String getDataColumn(String columnName, int row) {

        DataSet ds = grid.getDataSet();
        Variant variant = new Variant();

        if (ds instanceof SBTableDataSet) {
            TableDataSet table = (TableDataSet) ds;

            try {

                int ci = indexOfColumn(columnName);
                if (ci == -1) {
                    SBException.showError("Column " + columnName + " not found");
                } else {
                    if (row == -1) table.getVariant(ci, table.getRow(), variant);
                    else table.getVariant(ci, row, variant);
                }
            } catch (DataSetException ex) {
                SBException.showError(ex);
            }
        } else {
            SBException.showError("DataSet must be of type SBTableDataSet");
        }

        return variant.toString();
    }

    /**
     * Writes text into the named column of the data set's current row, converting it to the
     * column's type; there is no row parameter, so the caller positions the cursor first. A value
     * that does not parse, such as "12.5" for an INT column, raises NumberFormatException, an
     * IllegalArgumentException, which is shown as an error and leaves the cell unchanged.
     */
    public void setDataColumn(String columnName, String columnValue) {

        DataSet ds = grid.getDataSet();

        if (ds instanceof SBTableDataSet) {
            try {

                ds.enableDataSetEvents(false);
                int ci = ((SBTableDataSet) ds).indexOfColumn(columnName);

                if (ci == -1) SBException.showError("Column " + columnName + " not found");
                else {
                    try {

                        switch (ds.getColumn(ci).getDataType()) {
                            case Variant.BOOLEAN:
                                ds.setBoolean(ci, Boolean.valueOf(columnValue).booleanValue());
                                break;
                            case Variant.BYTE:
                                ds.setByte(ci, Byte.parseByte(columnValue));
                                break;
                            case Variant.SHORT:
                                ds.setShort(ci, Short.parseShort(columnValue));
                                break;
                            case Variant.INT:
                                ds.setInt(ci, Integer.parseInt(columnValue));
                                break;
                            case Variant.LONG:
                                ds.setLong(ci, Long.parseLong(columnValue));
                                break;
                            case Variant.FLOAT:
                                ds.setFloat(ci, new Float(columnValue).floatValue());
                                break;
                            case Variant.DOUBLE:
                                ds.setDouble(ci, new Double(columnValue).doubleValue());
                                break;
                            case Variant.STRING:
                                ds.setString(ci, columnValue.trim());
                                break;
                            case 0:
                            case 1:
                                /*null types are left untouched*/
                                break;
                            case Variant.BIGDECIMAL:
                                ds.setBigDecimal(ci, new BigDecimal(columnValue));
                                break;
                            case Variant.DATE:
                                ds.setDate(ci, Date.valueOf(columnValue));
                                break;
                            case Variant.TIME:
                                ds.setTime(ci, Time.valueOf(columnValue));
                                break;
                            case Variant.TIMESTAMP:
                                ds.setTimestamp(ci, Timestamp.valueOf(columnValue));
                                break;
                            default:
                                // Any other column type ends in a DataSetException, caught by the
                                // outer handler and shown as an error.
                                throw new DataSetException(16, "Column " + ci);
                        }
                    } catch (IllegalArgumentException iae) {
                        SBException.showError(iae);
                    }
                }
                ds.enableDataSetEvents(true);
            } catch (DataSetException ex) {
                SBException.showError(ex);
            }
        } else SBException.showError("DataSet must be of type SBTableDataSet");
    }

    /**
     * Matches names case-insensitively and keeps scanning after a hit, so with duplicate names the
     * last match wins; "chequeno" finds "ChequeNo" at 0. Returns -1 when no name matches or the
     * data set is of another type.
     */
    public int indexOfColumn(String columnName) {

        int ci = -1;
        DataSet ds = grid.getDataSet();

        if (ds instanceof SBTableDataSet) {
            TableDataSet table = (TableDataSet) ds;
            int cc = table.getColumnCount();
            String[] columnNames = table.getColumnNames(cc);
            for (int i = 0; i < cc; i++) {
                if (columnNames[i].equalsIgnoreCase(columnName)) {
                    ci = i;
                }
            }
        } else SBException.showError("DataSet must be of type SBTableDataSet");

        return ci;
    }

    /**
     * Any text other than "true", including the result of a failed read, counts as not blank.
     */
    private boolean isBlankCheque(int row) {

        boolean isBlank = false;

        if (getDataColumn(columnNames[COL_BLANK], row).equals("true"))
            isBlank = true;

        return isBlank;
    }

    /**
     * True when beneficiary, amount or due date holds any text; blank-cheque rows must leave all
     * three empty.
     */
    private boolean hasUnwantedValues(int row) {

        boolean hasValues = false;
        String beneficiaryname = null;
        String amount = null;
        String ddate = null;

        beneficiaryname = getDataColumn(columnNames[COL_BENEFICIARY_NAME], row);
        amount = getDataColumn(columnNames[COL_AMOUNT], row);
        ddate = getDataColumn(columnNames[COL_DUE_DATE], row);

        if (!(beneficiaryname.equals("")) || !(amount.equals("")) || !(ddate.equals(""))) {

            hasValues = true;
        }

        return hasValues;
    }

    /**
     * Shows the error, moves focus to the row's cheque number and empties beneficiary, due date
     * and amount. setDataColumn writes to the data set's current row, so those cells are cleared
     * on whichever row is current at that moment.
     */
    private void displayBlankChequeValidationMessage(int row, String sError) {

        MessageBox.error(this, sError);

        grid.setSubfocus(row, COL_CHEQUE_NUMBER);
        setDataColumn("BeneficiaryName", "");
        setDataColumn("DueDate", "");
        setDataColumn("Amount", "");
    }

    private void displayValidationMessage(String sError) {

        MessageBox.error(this, sError);
    }

    /**
     * Shows the mandatory message, then acts on the column just edited: the cheque case clears the
     * cheque number and sets its flag true, the beneficiary and amount cases clear the current
     * row's beneficiary, and the due-date case steps the cursor back one row. Every case moves
     * focus to the cheque number and clears its own failure flag.
     */
    private void displayChequeMandatoryMessage(String columnName) {

        MessageBox.error(this, "Cheque No is mandatory!!!");

        if (columnName.equals(columnNames[COL_CHEQUE_NUMBER])) {

            try {

                dataSet.setString(COL_CHEQUE_NUMBER, "");
                grid.setSubfocus(dataSet.getRow(), COL_CHEQUE_NUMBER);
                isValidChequeNoEntry = true;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (columnName.equals(columnNames[COL_BENEFICIARY_NAME])) {

            try {

                dataSet.setString(COL_BENEFICIARY_NAME, "");
                grid.setSubfocus(dataSet.getRow(), COL_CHEQUE_NUMBER);
                isInvalidBeneficiaryEntry = false;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (columnName.equals(columnNames[COL_DUE_DATE])) {

            try {

                // Moves the cursor to the row above the current one before focusing, so focus
                // lands on that earlier row.
                dataSet.goToRow(dataSet.getRow() - 1);
                grid.setSubfocus(dataSet.getRow(), COL_CHEQUE_NUMBER);
                isInvalidDateEntry = false;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (columnName.equals(columnNames[COL_AMOUNT])) {

            try {

                dataSet.setString(COL_BENEFICIARY_NAME, "");
                isInvalidAmountEntry = false;
                grid.setSubfocus(dataSet.getRow(), COL_CHEQUE_NUMBER);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sends focus back to the due date of the row above the current one and clears the date flag;
     * validateDueDate passes the literal "DueDate", which matches columnNames[COL_DUE_DATE] with
     * the default names.
     */
    private void displayInvalidDueDateMessage(String columnName) {

        MessageBox.error(this, "Invalid date format!!!");

        if (columnName.equals(columnNames[COL_DUE_DATE])) {

            grid.setSubfocus((dataSet.getRow() - 1), COL_DUE_DATE);
            isInvalidDateEntry = false;
        }
    }

    /**
     * Delete Row removes the data set's current row and posts; Delete Rows removes every selected
     * row through the grid. The two commands are compared by reference with the label constants.
     */
    void pop_actionPerformed(ActionEvent e) {

        String cmdName = e.getActionCommand();

        if (cmdName == DELETE_ROW) {

            if (dataSet != null) {

                try {

                    dataSet.deleteRow();
                    dataSet.post();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (cmdName == DELETE_ALL_ROWS) {

            Vector v = null;
            int size = 0;
            int actualRow = -1;

            if (dataSet != null) {

                v = getSelectedRowIndexes();
                size = v.size();

                for (int i = 0; i < size; i++) {

                    /*every removal shifts the following rows up by one*/
                    actualRow = ((Integer) v.elementAt(i)).intValue() - i;
                    // With selected rows [2, 5, 6] the removals hit 2, 4 and 4: row 5 has moved to
                    // 4 after the first removal and row 6 to 4 after the second. This holds only
                    // because the indexes arrive in ascending order.
                    grid.removeRow(actualRow);
                }
            }
        }
    }

    /**
     * Adds a read-only string status column at data set index 5 the first time; later calls only
     * lay the panel out again. The status writers use index 5 directly, so they depend on this
     * column being the sixth.
     */
    public void displayStatusColumn() {

        try {

            if (colStatus == null) {

                colStatus = new Column(columnNames[5], columnCaptions[5], Variant.STRING);
                colStatus.setWidth(COLUMN_WIDTHS_WITH_STATUS[COL_STATUS]);
                colStatus.setEditable(false);
                dataSet.addColumn(colStatus);
            }

            doLayout();
            validate();

        } catch (Exception _ex) {
            _ex.printStackTrace();
        }
    }

    /**
     * Drops the status column if present and forgets it, so a later displayStatusColumn adds a
     * fresh, empty one.
     */
    public void removeStatusColumn() {

        try {

            if (colStatus != null) {

                dataSet.dropColumn(colStatus);
                colStatus = null;
            }

            doLayout();
            validate();

        } catch (Exception _ex) {
            _ex.printStackTrace();
        }
    }

    /**
     * Applies columnWidths index by index, one grid column per entry.
     */
    private void setColWidths() {

        int colCount = columnWidths.length;

        for (int i = 0; i < colCount; i++) {

            grid.setColumnWidth(i, columnWidths[i]);
        }
    }

    /**
     * Replaces columnWidths with the with-status or no-status array, so later setColWidths() calls
     * reuse that choice and any widths passed to the constructor are dropped.
     */
    public void setColWidths(boolean hasStatusCol) {

        int colCount = 0;

        if (hasStatusCol) columnWidths = COLUMN_WIDTHS_WITH_STATUS;
        else columnWidths = COLUMN_WIDTHS_NO_STATUS;

        colCount = columnWidths.length;

        for (int i = 0; i < colCount; i++) {

            grid.setColumnWidth(i, columnWidths[i]);
        }
    }

    public int getRowCount() {

        return grid.getRowCount();
    }

    public int getColumnCount() {

        return grid.getColumnCount();
    }

    public void setViewSize(Dimension d) {

        grid.setSize(d);
    }

    /**
     * Builds one ChequePayment per row whose cheque number is not empty, in row order, and keeps
     * the list in data. A ticked row keeps only its number; other rows pass all five texts, the
     * blank text included. Rows ("1001", ticked), (empty), ("1002", unticked, name, "10", date)
     * give two payments. An exception stops the walk and the partly filled vector is returned.
     */
    public Vector getGridValues() {

        int rowCount = 0;
        String cheqNo = null;
        String blankCheque = null;
        String benName = null;
        String amnt = null;
        String ddate = null;
        ChequePayment payment = null;
        try {
            rowCount = dataSet.getRowCount();
            data = new Vector(rowCount);

            for (int i = 0; i < rowCount; i++) {

                cheqNo = getDataColumn(columnNames[COL_CHEQUE_NUMBER], i);
                if (cheqNo != null && !cheqNo.equals("")) {
                    blankCheque = getDataColumn(columnNames[COL_BLANK], i);
                    if (blankCheque.equals("true")) {
                        payment = new ChequePayment(cheqNo);
                    } else {
                        benName = getDataColumn(columnNames[COL_BENEFICIARY_NAME], i);
                        amnt = getDataColumn(columnNames[COL_AMOUNT], i);
                        ddate = getDataColumn(columnNames[COL_DUE_DATE], i);
                        payment = new ChequePayment(cheqNo, blankCheque, benName, amnt, ddate);
                    }
                    if (payment != null) {
                        data.addElement(payment);
                    }
                    payment = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * Zero until getGridValues has run; afterwards the size of the last list it built.
     */
    public int getNoOfPaymentsSubmitted() {

        int noOfPayments = 0;

        if (data != null && data.size() > 0) {
            noOfPayments = data.size();
        }

        return noOfPayments;
    }

    /**
     * True when the cheque number cell holds text; the validators use this to decide whether a
     * row's other columns are required at all.
     */
    private boolean rowHasChequeNumber(int row) {

        boolean result = false;

        String chqNo = getDataColumn(columnNames[COL_CHEQUE_NUMBER], row);
        if (chqNo != null && !chqNo.equals("")) {
            result = true;
        }

        return result;
    }

    /**
     * Disables the whole control; enbleGridEditing enables it again, while disableGridColumns only
     * locks the columns.
     */
    public void disableGrid() {

        grid.setEnabled(false);
    }

    /**
     * Sets every column read-only; the data set is closed before each change and opened once after
     * the loop. enableGridColumns reverses it the same way.
     */
    public void disableGridColumns() {

        Column[] cols = dataSet.getColumns();
        int colCount = cols.length;
        Column col = null;

        try {

            for (int k = 0; k < colCount; k++) {
                col = cols[k];
                dataSet.close();
                col.setReadOnly(true);
            }
            dataSet.open();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void enableGridColumns() {

        Column[] cols = dataSet.getColumns();
        int colCount = cols.length;
        Column col = null;

        try {

            for (int k = 0; k < colCount; k++) {
                col = cols[k];
                dataSet.close();
                col.setReadOnly(false);
            }
            dataSet.open();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void enbleGridEditing() {

        grid.setEnabled(true);
    }

    /**
     * True when at least one row has a cheque number; it calls getGridValues, so data is refreshed
     * as a side effect.
     */
    public boolean hasValuesInGrid() {

        boolean hasValues = false;

        if (!(getGridValues().isEmpty())) {

            hasValues = true;
        }

        return hasValues;
    }

    /**
     * Unlocks read-only columns, deletes all rows and adds noVisibleRows empty rows again. A
     * failure while unlocking is only printed, while one from deleteAllRows or addRow reaches the
     * caller. The new rows are built on the five input column names only.
     */
    public void clearGridValues() throws DataSetException {

        Column[] cols = dataSet.getColumns();
        int colCount = cols.length;
        Column col = null;

        //make read-only columns editable, then remove all rows
        //and add the empty rows again
        try {
            for (int i = 0; i < colCount; i++) {

                col = cols[i];
                if (col.isReadOnly()) {

                    dataSet.close();
                    col.setReadOnly(false);
                }
            }
            dataSet.open();

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataSet.deleteAllRows();

        DataRow row = null;
        String[] columnNamesForRow = {colChqNo.getColumnName(), colBlnk.getColumnName(),
                colBenName.getColumnName(), colAmnt.getColumnName(), colDDate.getColumnName()};

        for (int i = 0; i < noVisibleRows; i++) {
            row = new DataRow(dataSet, columnNamesForRow);
            dataSet.addRow(row);

        }
    }

    /**
     * Checks one cheque number in one of two modes; row -1 means the current row. With isRowCheck
     * it is the typed-entry check: it acts only when the row already holds a number, shows each
     * problem in a dialog and returns null. Otherwise it is the pre-submission check: it returns
     * the message instead, and an empty number passes only when the whole row is empty. In both
     * modes isValidChequeNoEntry carries the verdict.
     */
    private String validateChequeNumber(String chequeNo, boolean isRowCheck, int row) {

        String errorMsg = null;
        // Starts below -1, so when checkInteger rejects the text, check keeps this value and the
        // default case marks the entry invalid.
        int check = -99999;

        if (row == -1) row = dataSet.getRow();

        if (isRowCheck) {/*this is for validating a single entry as it is typed*/

            if (rowHasChequeNumber(row)) {/*don't make validation messages compulsory just because of the blank checkbox*/

                int chqNoLength = chequeNo.trim().length();
                if (chqNoLength > 8) {

                    isValidChequeNoEntry = false;
                    MessageBox.error(this, "Cheque No maximum 8 digits !!!");
                }
                if (SBUtils.checkInteger(chequeNo.trim())) check = SBUtils.checkNumeric(chequeNo.trim());
                // checkNumeric's result picks the case: -1 and 0 are rejected with the negative
                // and zero messages, 1 accepts only when the length test passed, and a value above
                // 1 leaves the flag unchanged.
                switch (check) {    /* switch 1 */

                    case -1:
                        isValidChequeNoEntry = false;
                        MessageBox.error(this, "Negative Cheque No !!!");
                        break;
                    case 0:
                        isValidChequeNoEntry = false;
                        MessageBox.error(this, "Cheque No cannot be zero !!!");
                        break;
                    case 1:
                        // For "123456789" the length test above sets the flag false, and this case
                        // leaves it so because the length is over 8.
                        if (chqNoLength <= 8) isValidChequeNoEntry = true;
                        break;
                    default:
                        if (check < -1) {
                            isValidChequeNoEntry = false;
                            MessageBox.error(this, "Invalid Cheque No !!!");
                        }
                        break;
                }/* end switch 1 */
            }/*end row has cheque number*/

        } else {/*this is for validating all rows before submission*/

            // Whitespace-only text is not equal to "", so it takes this branch and is judged on
            // its trimmed form.
            if (!(chequeNo.equals(""))) {

                /*an entry over 8 characters is invalid, but all other checks are still done*/
                if (chequeNo.trim().length() > 8) {

                    isValidChequeNoEntry = false;
                    errorMsg = "Cheque No maximum 8 digits !!!";
                }
                if (SBUtils.checkInteger(chequeNo.trim())) check = SBUtils.checkNumeric(chequeNo.trim());
                switch (check) {    /* switch 1 */

                    case -1:
                        errorMsg = "Negative Cheque No !!!";
                        isValidChequeNoEntry = false;
                        break;
                    case 0:
                        errorMsg = "Cheque No cannot be zero !!!";
                        isValidChequeNoEntry = false;
                        break;
                    case 1:
                        // A length error recorded above keeps a positive number invalid; the
                        // negative, zero and invalid cases instead replace that message with their
                        // own.
                        if (errorMsg == null) isValidChequeNoEntry = true;
                        break;
                    default:
                        if (check < -1) {
                            isValidChequeNoEntry = false;
                            errorMsg = "Invalid Cheque No !!!";
                        }
                        break;
                }/* end switch 1 */
            } else {

                // An empty cheque number is allowed only on a row whose other four cells are empty
                // too.
                if (canSetEmptyString(row)) {

                    isValidChequeNoEntry = true;
                    errorMsg = null;
                } else {
                    isValidChequeNoEntry = false;
                    errorMsg = "Cheque No is mandatory!!!";
                }
            }
        }/*end else all rows*/
        return errorMsg;
    }

    /**
     * Looks for the same cheque number in later rows only and returns a message naming the first
     * match as a 1-based row, otherwise null. It first sets isValidChequeNoEntry true, overriding
     * validateChequeNumber's verdict for the row. With "500" in rows 0 and 3, checking row 0
     * reports row 4 and checking row 3 finds nothing.
     */
    private String validateDuplicateChequeNumber(String chequeNo, boolean isRowCheck, int row) {

        int rowCount = 0;
        String errorMsg = null;

        isValidChequeNoEntry = true;

        if (row == -1) row = dataSet.getRow();

        if (rowHasChequeNumber(row)) {/*don't make validation messages compulsory just because of the blank checkbox*/

            try {

                rowCount = dataSet.getRowCount();
                String rowChqNo = null;

                for (int i = 0; i < rowCount; i++) {

                    // Both sides are trimmed before comparing, so " 500" and "500" count as
                    // duplicates.
                    rowChqNo = getDataColumn(columnNames[COL_CHEQUE_NUMBER], i).trim();
                    /*only check rows beneath current - otherwise if the first instance is duplicated, both instances will show!*/
                    if (rowHasChequeNumber(i) && row < i) {
                        if (!(rowChqNo.equals("")) && rowChqNo != null) {
                            if (rowChqNo.equals(chequeNo.trim())) {

                                isValidChequeNoEntry = false;
                                return "Cheque No " + rowChqNo + " cannot be duplicated in row " + (i + 1) + "!!!";
                            }
                        }
                    }//end check if
                }//end sibling row loop
            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }//end if row has chequenumber
        return errorMsg;
    }

    /**
     * True only when the blank, beneficiary, amount and due date texts are all empty; a blank cell
     * whose text is not "" makes the row count as filled.
     */
    private boolean canSetEmptyString(int row) {

        boolean stringIsEmpty = false;
        String blnkCheque = null;
        String beneficiaryName = null;
        String amount = null;
        String dueDate = null;

        blnkCheque = getDataColumn(columnNames[COL_BLANK], row);
        beneficiaryName = getDataColumn(columnNames[COL_BENEFICIARY_NAME], row);
        amount = getDataColumn(columnNames[COL_AMOUNT], row);
        dueDate = getDataColumn(columnNames[COL_DUE_DATE], row);

        /*the cheque number may only be left empty when every other column of the row is empty too*/
        if ((blnkCheque.equals("")) && (beneficiaryName.equals("")) && (amount.equals("")) && (dueDate.equals(""))) {

            stringIsEmpty = true;
        }
        return stringIsEmpty;
    }

    /**
     * Pre-submission mode flags an empty name on a row with a cheque number and returns the
     * message. Row mode always returns null: an empty name sets the flag and shows a dialog, while
     * a name on a row without a cheque number sets the flag silently.
     */
    private String validateBeneficiaryName(String benefName, boolean isRowCheck, int row) {

        String errorMsg = null;

        if (!isRowCheck) {/*this is for validating all rows before submission*/

            if (rowHasChequeNumber(row)) {

                if (benefName.equals("")) {/*don't make validation messages compulsory just because of the blank checkbox*/
                    isInvalidBeneficiaryEntry = true;
                    errorMsg = "Beneficiary Name is mandatory!!!";
                }
            }

        } else {/*this is for on change per row*/

            if (!(benefName.equals(""))) {

                if (!(rowHasChequeNumber(row))) {

                    isInvalidBeneficiaryEntry = true;
                }
            } else {

                isInvalidBeneficiaryEntry = true;
                MessageBox.error(this, "Beneficiary Name is mandatory!!!");
            }
        }

        return errorMsg;
    }

    /**
     * Returns a failure message for an amount, or null. A null or empty amount fails as mandatory
     * in both modes. For a real row index the row must hold a cheque number, a leading plus is
     * dropped, more than 15 characters fail, and the text must parse as a positive double; dialogs
     * appear only in row mode.
     */
    private String validateAmount(String amount, boolean isRowCheck, int row) {

        String errorMsg = null;
        String newAmt = null;

        if (amount != null && !amount.equals("")) {

            amount = amount.trim();

            if (!isRowCheck) {/*this is for validating all rows before submission*/

                if (rowHasChequeNumber(row)) {

                    // Reached only for whitespace-only text, which the trim above has turned into
                    // "".
                    if (amount.equals("")) {/*don't make validation messages compulsory just because of the blank checkbox*/
                        isInvalidAmountEntry = true;
                        errorMsg = "Amount is mandatory!!!";
                    }
                }
            }
            // validateAllEntries passes each checked row index and the key listener passes
            // dataSet.getRow(), so this block runs in both modes.
            if (row != -1) {/*this is for validating each row change*/

                if (!(amount.equals(""))) {

                    if (!(rowHasChequeNumber(row))) {

                        isInvalidAmountEntry = true;
                        errorMsg = "Cheque No is mandatory!!!";
                    } else {/*only try and process valid amounts*/

                        if (amount.startsWith("+")) {/*sign preceding amount*/

                            newAmt = amount.substring(1);
                        }

                        if (newAmt != null) {

                            amount = newAmt;
                        }
                        // A too-long amount is flagged yet still parsed, so a later failure
                        // replaces its message; "1234567890123456" parses as positive and keeps
                        // the length message.
                        if (amount.length() > 15) {

                            isInvalidAmountEntry = true;
                            errorMsg = "Invalid Amount !!!";

                            if (isRowCheck) {
                                MessageBox.error(this, errorMsg);
                            }
                        }

                        try {

                            // "+0.00" arrives here as "0.00" and fails as zero, while "12,50"
                            // throws and ends as Error in Amount.
                            double d = (new Double(amount.trim())).doubleValue();

                            if (d < 0.0D || d == 0.0D) {

                                isInvalidAmountEntry = true;
                                errorMsg = "Invalid Amount !!!";

                                if (isRowCheck) {
                                    MessageBox.error(this, errorMsg);
                                }
                            }
                        } catch (NumberFormatException ex) {

                            System.out.println(ex);
                            isInvalidAmountEntry = true;
                            errorMsg = "Error in Amount!!!";

                            if (isRowCheck) {
                                MessageBox.error(this, errorMsg);
                            }
                        }

                    }/*end else row has cheque number*/
                }
            }
        } else {

            isInvalidAmountEntry = true;
            errorMsg = "Amount is mandatory!!!";
        }
        return errorMsg;
    }

    /**
     * Checks a due date text, which must not be null. A date on a row without a cheque number
     * fails as Cheque No is mandatory; on a row with one, text over 8 characters or rejected by
     * SBUtils.checkDate fails as an invalid format, and an empty date fails as mandatory. Only row
     * mode shows dialogs, and an exception from the checks is printed without setting the flag.
     */
    private String validateDueDate(String sDate, boolean isRowCheck, int row) {

        String dueDate = sDate.trim();
        String errorMsg = null;

        if (!(dueDate.equals(""))) {

            if (!(rowHasChequeNumber(row))) {/*don't make validation messages compulsory just because of the blank checkbox*/

                isInvalidDateEntry = true;
                errorMsg = "Cheque No is mandatory!!!";

            } else {/*only proceed checking data when the chequeNumber indicator is set*/

                try {

                    // The length guard runs first, so a ten-character entry is rejected without
                    // calling checkDate.
                    if (dueDate.length() > 8) {

                        isInvalidDateEntry = true;
                        errorMsg = "Invalid date format!!!";

                        if (isRowCheck) {
                            displayInvalidDueDateMessage("DueDate");
                        }
                    } else if (!(SBUtils.checkDate(dueDate))) {

                        isInvalidDateEntry = true;
                        errorMsg = "Invalid date format!!!";

                        if (isRowCheck) {
                            displayInvalidDueDateMessage("DueDate");
                        }
                    }
                } catch (Exception wee) {
                    wee.printStackTrace();
                }
            }
        } else {

            if (rowHasChequeNumber(row)) {/*make messages compulsory*/

                isInvalidDateEntry = true;
                errorMsg = "Due Date is mandatory!!!";

                if (isRowCheck) {
                    MessageBox.error(this, errorMsg);
                }
            }
        }

        return errorMsg;
    }

    /**
     * Unlike the other three, isValidChequeNoEntry is reset to its failing value, so a cheque
     * check that never sets it leaves the row reported as invalid.
     */
    private void resetAllValidationFlags() {

        isValidChequeNoEntry = false;
        isInvalidBeneficiaryEntry = false;
        isInvalidDateEntry = false;
        isInvalidAmountEntry = false;
    }

    /**
     * Validates every row before submission and returns a ViewRow for the first row with an error,
     * or null when none fails. The first pass deletes rows whose five cells are all empty; the
     * second resets the flags, runs the validators in pre-submission mode and gathers one ViewRow
     * per failing row. With displayValidationError the first error is shown with a 1-based row
     * number and focus moves to its first failing cell.
     */
    public ViewRow validateAllEntries(boolean displayValidationError) {

        grid.setSubfocus(0, COL_CHEQUE_NUMBER);

        Vector vViewRows = new Vector();
        Vector vRowsChecked = new Vector();

        int rowCount = 0;
        ViewRow viewRow = null;
        int row = 0;
        String chequeNo = null;
        String bankChoice = null;
        String blnkCheque = null;
        String beneficiaryName = null;
        String amount = null;
        String dueDate = null;

        String validationError = null;/*return slot for validation messages per column change*/

        try {

            rowCount = dataSet.getRowCount();

            // Each removal moves the later rows up, so the same row is read again, and the indexes
            // stored in vRowsChecked are the positions after the removals.
            for (row = 0; row < rowCount; row++) {
                /*remove rows that have been left completely blank and
                * make a list of all other rows for checking*/
                chequeNo = getDataColumn(columnNames[COL_CHEQUE_NUMBER], row).trim();
                bankChoice = getDataColumn(columnNames[COL_BLANK], row).trim();
                beneficiaryName = getDataColumn(columnNames[COL_BENEFICIARY_NAME], row).trim();
                amount = getDataColumn(columnNames[COL_AMOUNT], row).trim();
                dueDate = getDataColumn(columnNames[COL_DUE_DATE], row).trim();

                if (chequeNo.equals("") && bankChoice.equals("") && beneficiaryName.equals("") &&
                        dueDate.equals("") && amount.equals("")) {

                    // With row 0 empty and row 1 filled, row 0 is removed, row drops to -1 and the
                    // loop brings it back to 0, so the former row 1 is read as row 0 and recorded
                    // as 0.
                    grid.removeRow(row--);
                    rowCount--;

                } else {
                    vRowsChecked.addElement(new Integer(row));
                }
            }//end for vector count
            grid.reset();

            int count = vRowsChecked.size();
            int rowNumber = 0;

            for (int i = 0; i < count; i++) {

                // Validators mostly set a flag only on failure, so flags left from the previous
                // row would otherwise mark this one.
                resetAllValidationFlags();
                viewRow = null;

                rowNumber = ((Integer) vRowsChecked.elementAt(i)).intValue();

                blnkCheque = getDataColumn(columnNames[COL_BLANK], rowNumber);

                // Ticked rows need only a cheque number; any other value adds the blank-cheque
                // message, which later selects displayBlankChequeValidationMessage.
                if (blnkCheque.equals("true")) {

                    validationError = validateChequeNumber(getDataColumn(columnNames[COL_CHEQUE_NUMBER], rowNumber),
                                                           false, rowNumber);

                    if (!isValidChequeNoEntry) {

                        viewRow = new ViewRow(rowNumber);
                        viewRow.addColumnName(columnNames[COL_CHEQUE_NUMBER]);
                        if (validationError != null) viewRow.setErrorMessage(validationError);
                    }

                    // The message is appended after any cheque number message and only the first
                    // message is shown, so a bad number hides this one.
                    if (hasUnwantedValues(rowNumber)) {

                        viewRow = (viewRow == null) ? new ViewRow(rowNumber) : viewRow;

                        viewRow.addColumnName(columnNames[COL_CHEQUE_NUMBER]);
                        viewRow.setErrorMessage("A blank cheque indicator accepts no other values!!!");
                    }

                } else {

                    // Unticked rows are checked column by column; each failure adds its column
                    // name and any message to the same ViewRow, in the order cheque, beneficiary,
                    // amount, due date.
                    validationError = validateChequeNumber(getDataColumn(columnNames[COL_CHEQUE_NUMBER], rowNumber),
                                                           false, rowNumber);

                    if (!isValidChequeNoEntry) {

                        viewRow = new ViewRow(rowNumber);
                        viewRow.addColumnName(columnNames[COL_CHEQUE_NUMBER]);
                        if (validationError != null) viewRow.setErrorMessage(validationError);
                    }

                    validationError = validateBeneficiaryName(getDataColumn(columnNames[COL_BENEFICIARY_NAME],
                                                                            rowNumber), false, rowNumber);

                    if (isInvalidBeneficiaryEntry) {

                        viewRow = (viewRow == null) ? new ViewRow(rowNumber) : viewRow;

                        viewRow.addColumnName(columnNames[COL_BENEFICIARY_NAME]);
                        if (validationError != null) viewRow.setErrorMessage(validationError);
                    }

                    validationError = validateAmount(getDataColumn(columnNames[COL_AMOUNT],
                                                                   rowNumber), false, rowNumber);

                    if (isInvalidAmountEntry) {

                        viewRow = (viewRow == null) ? new ViewRow(rowNumber) : viewRow;

                        viewRow.addColumnName(columnNames[COL_AMOUNT]);
                        if (validationError != null) viewRow.setErrorMessage(validationError);
                    }

                    validationError = validateDueDate(getDataColumn(columnNames[COL_DUE_DATE], rowNumber), false,
                                                      rowNumber);

                    if (isInvalidDateEntry) {

                        viewRow = (viewRow == null) ? new ViewRow(rowNumber) : viewRow;

                        viewRow.addColumnName(columnNames[COL_DUE_DATE]);
                        if (validationError != null) viewRow.setErrorMessage(validationError);
                    }
                }

                // Runs for ticked and unticked rows; a duplicate replaces the ViewRow built so far
                // with one that holds only the duplicate error.
                validationError = validateDuplicateChequeNumber(getDataColumn(columnNames[COL_CHEQUE_NUMBER],
                                                                              rowNumber), false, rowNumber);

                if (!isValidChequeNoEntry) {/*this is invoked if there are duplicate Cheque Nos*/

                    viewRow = new ViewRow(rowNumber);
                    viewRow.addColumnName(columnNames[COL_CHEQUE_NUMBER]);
                    if (validationError != null) viewRow.setErrorMessage(validationError);
                }
                if (viewRow != null) vViewRows.addElement(viewRow);
            }//end outer for row check
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        int viewRowSize = vViewRows.size();
        String columnName = null;
        int intRow = 0;
        String errorMsg = null;

        // Only the first ViewRow, the lowest failing row, is shown and returned; failures in later
        // rows surface on a later call.
        if (viewRowSize > 0) {
            viewRow = (ViewRow) vViewRows.firstElement();
            if (displayValidationError) {

                intRow = viewRow.getRowNumber();
                columnName = viewRow.getFirstErrorColumn();
                int column = indexOfColumn(columnName);
                errorMsg = viewRow.getFirstErrorMessage();

                if (errorMsg != null) {
                    errorMsg = "Row: " + (intRow + 1) + "   " + errorMsg;
                    // The blank-cheque case is recognised by its message text, so rewording that
                    // message changes which display is used.
                    if (errorMsg.indexOf("blank cheque") != -1) {
                        this.displayBlankChequeValidationMessage(intRow, errorMsg);
                    } else {
                        this.displayValidationMessage(errorMsg);
                    }
                }//end errorMsg null
                try {
                    // The cursor is moved to the failing row first, then the grid focus to its
                    // first failing column.
                    dataSet.goToRow(intRow);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                grid.setSubfocus(intRow, column);
            }//end display error
        } else viewRow = null;

        return viewRow;
    }//end validate all entries

    /**
     * Adds the status column and writes each non-null status into column 5 of the current row,
     * then advances; null entries are skipped without advancing. It starts from the current cursor
     * position, unlike exstractStatusses, which goes to the first row.
     */
    public void displayStatusses(Vector v) {

        this.displayStatusColumn();

        String status = null;
        Enumeration e = v.elements();

        while (e.hasMoreElements()) {

            status = (String) e.nextElement();
            if (status != null) {

                status = status.trim();

                try {

                    // Column 5 is the status column added above; grid.getDataSet() is the same
                    // data set whose cursor next() moves.
                    grid.getDataSet().setString(5, status);
                    dataSet.next();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }//end method

    public void exstractStatusses(String sStatus) {

        this.displayStatusColumn();

        // Statuses are separated by "~". The tokenizer drops empty tokens, so "a~~b" fills only
        // two rows.
        // The statuses come in grid order, so they are filled in from the first row.
        StringTokenizer tk = new StringTokenizer(sStatus, "~", false);
        String status = null;
        dataSet.first();

        while (tk.hasMoreElements()) {

            // With "OK ~ Failed" the trimmed texts "OK" and "Failed" fill rows 0 and 1.
            status = ((String) tk.nextElement()).trim();

            try {

                grid.getDataSet().setString(5, status);
                dataSet.next();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writes one status into column 5 of the current row and advances, so repeated calls fill
     * consecutive rows from wherever the cursor stands; the status column must already exist.
     */
    public void setStatus(String status) {

        try {

            dataSet.setString(5, status);
            dataSet.next();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds a new grid with cheque number, beneficiary, amount and due date columns from
     * getGridValues, which also refreshes data. Ticked cheques show BLANK CHEQUE as beneficiary
     * with a zero amount and no date; other rows show the name in upper case and the amount as a
     * BigDecimal, unparsable text becoming zero. Errors are printed and the grid built so far is
     * returned.
     */
    public GridControl getPrintableGrid() {

        GridControl printGrid = null;
        // These locals shadow the panel's column fields, so the panel's own grid and data set are
        // not touched.
        Column colChqNo = null;
        Column colBenName = null;
        Column colAmnt = null;
        Column colDDate = null;
        Column[] columns = null;
        SBTableDataSet dataset = null;
        Vector charData = null;
        int rowCount = 0;
        ChequePayment pmnt = null;
        BigDecimal n = null;
        String an = null;

        String[] columnNamesForRow = {columnNames[COL_CHEQUE_NUMBER], columnNames[COL_BENEFICIARY_NAME],
                                      columnNames[COL_AMOUNT], columnNames[COL_DUE_DATE]};
        try {

            printGrid = new GridControl();
            colChqNo = new Column(columnNames[COL_CHEQUE_NUMBER], columnCaptions[COL_CHEQUE_NUMBER], Variant.STRING);
            colBenName = new Column(columnNames[COL_BENEFICIARY_NAME], columnCaptions[COL_BENEFICIARY_NAME],
                                    Variant.STRING);
            colAmnt = new Column(columnNames[COL_AMOUNT], columnCaptions[COL_AMOUNT], Variant.STRING);
            // Created as a string column and switched to BIGDECIMAL so the display mask formats
            // it: 1500 shows as 1,500.00 and 0 as 0.00.
            colAmnt.setDataType(Variant.BIGDECIMAL);
            colAmnt.setDisplayMask(new String("#,###,###,###,##0.00"));
            colAmnt.setWidth(15);
            colAmnt.setAlignment(3);
            colDDate = new Column(columnNames[COL_DUE_DATE], columnCaptions[COL_DUE_DATE], Variant.STRING);
            colDDate.setWidth(5);
            colDDate.setAlignment(3);

            columns = new Column[] {colChqNo, colBenName, colAmnt, colDDate};
            dataset = new SBTableDataSet();
            dataset.setColumns(columns);
            printGrid.setDataSet(dataset);
            dataset.open();

            charData = getGridValues();
            rowCount = charData.size();

            // All rows are added first and each is then filled after goToRow, so row i holds
            // payment i.
            for (int i = 0; i < rowCount; i++) {
                dataset.addRow(new DataRow(dataset, columnNamesForRow));
            }

            /*the printable grid has no blank column, so its column indexes are 0 to 3*/
            for (int i = 0; i < rowCount; i++) {
                pmnt = (ChequePayment) charData.elementAt(i);
                if (pmnt != null) {

                    dataset.goToRow(i);
                    dataset.setString(0, pmnt.getChequeNumber());

                    // Only a blank flag of "Y" from the payment selects the blank-cheque layout.
                    if (pmnt.isBlankCheque().equals("Y")) {

                        dataset.setString(1, "BLANK CHEQUE");

                        n = null;
                        try {
                            n = new BigDecimal(0.0D);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        dataset.setBigDecimal(2, n);
                        dataset.setString(3, "");

                    } else {

                        dataset.setString(1, pmnt.getBeneficiaryname().toUpperCase());
                        an = pmnt.getAmount();
                        n = null;
                        try {
                            n = new BigDecimal(an);
                        } catch (Exception ex) {
                            n = new BigDecimal(0.0D);
                        }
                        dataset.setBigDecimal(2, n);
                        dataset.setString(3, pmnt.getDueDate());
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return printGrid;
    }

    /**Inner Classes*/

    class MyMouseListener implements MouseListener {

        public void mouseClicked(MouseEvent e) {

        }

        public void mousePressed(MouseEvent e) {

        }

        /**
         * Opens the popup only when the right-button bit is set in the modifiers of a release; the
         * other mouse events do nothing.
         */
        public void mouseReleased(MouseEvent e) {

            if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {

                popUp.show(e.getComponent(), e.getX(), e.getY());
            }
        }

        public void mouseEntered(MouseEvent e) {

        }

        public void mouseExited(MouseEvent e) {

        }
    }//end inner class

    /**
     * On Enter, validates the cell just left, using the value captured at focus or else the typed
     * characters; on focus gain, captures a cell value and sends focus back to a column whose flag
     * marks it failed. It shares existingValue and the validation flags with the panel.
     */
    class myKeyFocusListener implements KeyListener, FocusListener {

        /**
         * Characters typed since the last Enter; backspace removes the last one.
         */
        StringBuffer buf = new StringBuffer();
        String value = null;

        public void keyTyped(KeyEvent e) {

        }

        public void keyPressed(KeyEvent e) {

            value = existingValue;
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                // An empty captured value means the cell had no text when focus arrived, so the
                // typed characters are used instead.
                if (value == null || (value != null && value.equals(""))) {
                    value = buf.toString();
                }
                value = value.trim();

                /*the focus has already moved on, so the column left is the one before the focused one*/
                if (grid.getSubfocus().column == 1) {
                    // Cleared before the check so only a passing number sets it true; a row
                    // without a number leaves it false, and focusGained then unticks the blank box
                    // and returns focus to the cheque column.
                    isValidChequeNoEntry = false;
                    validateChequeNumber(value, true, -1);
                } else if (grid.getSubfocus().column == 3) {
                    value = getDataColumn(columnNames[COL_BENEFICIARY_NAME], grid.getSubfocus().row);
                    isInvalidBeneficiaryEntry = false;
                    // On a ticked row the flag is set and the check skipped; when column 3 gains
                    // focus with this flag set, focusGained moves focus back to the beneficiary.
                    if (isBlankCheque(dataSet.getRow())) {
                        isInvalidBeneficiaryEntry = true;
                        return;
                    }
                    if (value.equals("")) {
                        displayValidationMessage("Beneficiary name is mandatory!");
                        grid.setSubfocus(dataSet.getRow(), COL_BENEFICIARY_NAME);
                        return;
                    } else {
                        validateBeneficiaryName(value, true, dataSet.getRow());
                    }
                } else if (grid.getSubfocus().column == 4) {
                    value = getDataColumn(columnNames[COL_AMOUNT], grid.getSubfocus().row);
                    isInvalidAmountEntry = false;
                    if (isBlankCheque(dataSet.getRow())) {
                        isInvalidAmountEntry = true;
                        return;
                    }
                    if (value.equals("")) {
                        displayValidationMessage("Amount is mandatory!");
                        grid.setSubfocus(dataSet.getRow(), COL_AMOUNT);
                        return;
                    } else {
                        validateAmount(value, true, dataSet.getRow());
                    }
                } else if (grid.getSubfocus().column == 0) {
                    // Leaving the due date moves focus to column 0 of the next row, so the date is
                    // read from the row above the focused one.
                    value = getDataColumn(columnNames[COL_DUE_DATE], grid.getSubfocus().row - 1);
                    isInvalidDateEntry = false;
                    if (isBlankCheque(dataSet.getRow() - 1)) {
                        isInvalidDateEntry = true;
                        return;
                    }
                    if (value.equals("")) {
                        displayValidationMessage("Date is mandatory!");
                        grid.setSubfocus(dataSet.getRow() - 1, COL_DUE_DATE);
                        return;
                    } else {
                        validateDueDate(value, true, grid.getSubfocus().row - 1);
                    }
                }
                // Clears the typed buffer and starts editing at the cell that now has focus.
                buf.setLength(0);
                MatrixLocation topLoc = grid.getSubfocus();
                grid.startEdit(topLoc);
            } else if (e.getKeyCode() != 8) {
                buf.append(e.getKeyChar());
            } else if (buf.length() > 0) {
                buf.setLength(buf.length() - 1);
            }
        }

        public void keyReleased(KeyEvent e) {

        }

        /**
         * Captures a value on the focused row: focus on column 0 reads column 4, focus on column 1
         * reads column 0, and any other column reads itself. Then a failure flag for the column
         * just left moves focus back to it.
         */
        public void focusGained(FocusEvent e) {

            int col = grid.getSubfocus().column;
            if (col == 0) col = 4;
            if (col == 1) col = 0;

            String columnName = columnNames[col];
            int row = grid.getSubfocus().row;

            existingValue = getDataColumn(columnName, row);

            if ((grid.getSubfocus().column == 1)) {

                if (!isValidChequeNoEntry) {

                    try {

                        // Unticks the blank box of the current row before focus returns to the
                        // cheque number.
                        dataSet.setBoolean(1, false);
                        dataSet.goToRow(dataSet.getRow());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    grid.setSubfocus(dataSet.getRow(), COL_CHEQUE_NUMBER);
                }
            }
            if ((grid.getSubfocus().column == 3) && isInvalidBeneficiaryEntry) grid.setSubfocus(dataSet.getRow(),
                    COL_BENEFICIARY_NAME);

            // The amount flag is cleared once focus is sent back, while the date flag stays set.
            if ((grid.getSubfocus().column == COL_DUE_DATE) && isInvalidAmountEntry) {

                isInvalidAmountEntry = false;
                grid.setSubfocus(dataSet.getRow(), COL_AMOUNT);
            } else if ((grid.getSubfocus().column == COL_CHEQUE_NUMBER) && isInvalidDateEntry) {

                grid.setSubfocus(dataSet.getRow(), COL_CHEQUE_NUMBER);
            }
        }

        public void focusLost(FocusEvent e) {
        }

    }//end inner class


    /**
     * Error record for one failing row: column names and messages in the order found, with the row
     * index as it stands after empty rows were removed. validateAllEntries reads only the first
     * column and the first message.
     */
    class ViewRow {

        ViewRow(int row) {

            rowNumber = row;
            allColumns = new Vector();
            allErrorMessages = new Vector();
        }

        public void addColumnName(String name) {

            allColumns.addElement(name);
            // Counts addColumnName calls, so it equals allColumns.size().
            noOfColumns++;
        }

        public int getRowNumber() {

            return rowNumber;
        }

        public Vector getAllColumnNames() {

            return allColumns;
        }

        public String getFirstErrorColumn() {

            // Vector.firstElement throws when empty; every ViewRow made in validateAllEntries gets
            // a column name right after creation.
            return (String) allColumns.firstElement();
        }

        public void setErrorMessage(String msg) {

            allErrorMessages.addElement(msg);
        }

        public String getFirstErrorMessage() {

            String msg = null;

            // Null when no validator returned a message, in which case validateAllEntries shows
            // nothing but still moves focus.
            if (allErrorMessages.size() > 0) {

                msg = (String) allErrorMessages.firstElement();
            }
            return msg;
        }

        int rowNumber;
        String columnName;
        Vector allColumns;
        int noOfColumns;
        String errorMessage;
        Vector allErrorMessages;
    }
    /**
     * Forwards clicks on the grid's inner component to the panel's this_mouseClicked.
     */
    class ViewGrid_this_mouseAdapter extends MouseAdapter {

        CAStopMultiplePaymentsView adaptee;

        ViewGrid_this_mouseAdapter(CAStopMultiplePaymentsView adaptee) {

            this.adaptee = adaptee;
        }

        public void mouseClicked(MouseEvent e) {

            adaptee.this_mouseClicked(e);
        }
    }
}
