/*
 * Stand-in for JBCL's GridControl: shows a DataSet (or a String matrix set with setItems) in a Swing JTable inside
 * a scroll pane. Columns that are hidden or not visible get no table column; get and set, the current cell
 * (subfocus) and the selected cells count the columns shown, an index past them the data set's (getColumnCount,
 * getColumnView, setColumnWidth and columnHeaderClicked count the data set's). The current cell follows the data
 * set's current row and moves it; the selected cells are a WritableMatrixSelection whose changes go to the
 * selection listeners; cells are edited in place and the value is written to the data set; a header click sorts.
 * Column captions name the data-set columns when there is one for each; fewer name, in order, the columns not set
 * invisible (setVisible(0)), a hidden one keeping its place. Written from the project's calls.
 */
package com.borland.jbcl.control;

import com.borland.dx.dataset.AccessEvent;
import com.borland.dx.dataset.AccessListener;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.NavigationEvent;
import com.borland.dx.dataset.NavigationListener;
import com.borland.dx.dataset.PickListDescriptor;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.Variant;
import com.borland.dx.text.InvalidFormatException;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModel;
import com.borland.jbcl.model.MatrixSelectionListener;
import com.borland.jbcl.model.WritableMatrixSelection;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderListener;
import com.borland.jbcl.view.SizeVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class GridControl extends JScrollPane {
    private DataSet dataSet;
    private String[][] items = new String[0][];
    private String[] captions;
    private final Model model = new Model();
    private final GridSelection selection = new GridSelection();
    private final Table table = new Table();
    private final JList<Object> rowHeader = new JList<>(new RowHeaderModel());
    private MatrixLocation subfocus = new MatrixLocation(0, 0);
    private MatrixLocation anchor = new MatrixLocation(0, 0);
    private boolean navigating;
    private boolean multiSelect;
    private boolean selectRow;
    private boolean selectColumn;
    private boolean editInPlace = true;
    private boolean readOnly;
    private boolean autoInsert = true;
    private boolean autoAppend = true;
    private boolean postOnEndEdit = true;
    private boolean sortOnHeaderClick = true;
    private boolean rowHeaderVisible = true;
    private boolean navigateOnEnter = true;
    private boolean navigateOnTab = true;
    private int defaultColumnWidth = 100;
    private int sortedColumn = -1;
    private boolean sortedDescending;
    private final Map<Integer, Integer> columnWidths = new HashMap<>();
    private final List<ActionListener> actionListeners = new ArrayList<>();
    private final List<HeaderListener> headerListeners = new ArrayList<>();
    private final DataSetListener dataSetListener = new DataSetListener();

    public GridControl() {
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.setFillsViewportHeight(true);
        setViewportView(table);
        rowHeader.setFixedCellHeight(table.getRowHeight());
        rowHeader.setFocusable(false);
        rowHeader.setBackground(UIManager.getColor("TableHeader.background"));
        rowHeader.setCellRenderer(new RowHeaderRenderer());
        setRowHeaderView(rowHeader);

        MouseListener forward = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                forward(e);
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                    fireAction();
                }
            }

            public void mousePressed(MouseEvent e) {
                forward(e);
            }

            public void mouseReleased(MouseEvent e) {
                forward(e);
            }
        };
        table.addMouseListener(forward);
        table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                forward(e);
                if (!e.isConsumed()) {
                    keyCommand(e);
                }
            }

            public void keyReleased(KeyEvent e) {
                forward(e);
            }

            public void keyTyped(KeyEvent e) {
                forward(e);
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int view = table.columnAtPoint(e.getPoint());
                if (view >= 0) {
                    int col = table.convertColumnIndexToModel(view);
                    fireHeader(0);
                    if (sortOnHeaderClick) {
                        columnHeaderClicked(col);
                    }
                }
            }
        });
        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            public void columnMarginChanged(ChangeEvent e) {
                if (table.getTableHeader().getResizingColumn() != null) {
                    fireHeader(1);
                }
            }

            public void columnMoved(TableColumnModelEvent e) {
                if (e.getFromIndex() != e.getToIndex()) {
                    fireHeader(2);
                }
            }

            public void columnAdded(TableColumnModelEvent e) {
            }

            public void columnRemoved(TableColumnModelEvent e) {
            }

            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });
    }

    // ---- what the grid shows

    public DataSet getDataSet() {
        return dataSet;
    }

    public void setDataSet(DataSet newDataSet) {
        if (dataSet != null) {
            dataSet.removeDataChangeListener(dataSetListener);
            dataSet.removeNavigationListener(dataSetListener);
            dataSet.removeAccessListener(dataSetListener);
        }
        dataSet = newDataSet;
        if (dataSet != null) {
            dataSet.addDataChangeListener(dataSetListener);
            dataSet.addNavigationListener(dataSetListener);
            dataSet.addAccessListener(dataSetListener);
        }
        sortedColumn = -1;
        refresh();
        followDataSet();
    }

    /** Shows a matrix of strings instead of a data set. */
    public void setItems(String[][] newItems) {
        setDataSet(null);
        items = new String[newItems.length][];
        for (int r = 0; r < newItems.length; r++) {
            items[r] = newItems[r].clone();
        }
        refresh();
    }

    public String[][] getItems() {
        String[][] copy = new String[items.length][];
        for (int r = 0; r < items.length; r++) {
            copy[r] = items[r].clone();
        }
        return copy;
    }

    /** Header texts, for the columns the class comment says; they take the place of the data set's column captions. */
    public void setColumnCaptions(String[] newCaptions) {
        captions = newCaptions == null ? null : newCaptions.clone();
        refresh();
    }

    public String[] getColumnCaptions() {
        String[] all = new String[getColumnCount()];
        for (int c = 0; c < all.length; c++) {
            all[c] = caption(c);
        }
        return all;
    }

    public MatrixModel getModel() {
        return model;
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    /** The value of a cell: a ColumnVariant for a data set, the String for items. */
    public Object get(int row, int column) {
        return model.get(row, dataColumn(column));
    }

    /** Writes text into a cell, read with the column's format. */
    public void set(int row, int column, Object value) {
        model.write(value, row, dataColumn(column));
    }

    /** The data-set column shown in a grid column (an index past the columns shown is the data set's). */
    private int dataColumn(int column) {
        for (int c = 0, n = 0; dataSet != null && c < dataSet.getColumnCount(); c++) {
            if (shown(c) && n++ == column) {
                return c;
            }
        }
        return column;
    }

    /** The grid column that shows a data-set column (the columns shown before it). */
    private int gridColumn(int column) {
        int n = 0;
        for (int c = 0; c < column; c++) {
            n += shown(c) ? 1 : 0;
        }
        return n;
    }

    /** The column shown in a grid column (for items, a string column with the caption). */
    public Column getColumnView(int column) {
        if (dataSet != null && column < dataSet.getColumnCount()) {
            return dataSet.getColumn(column);
        }
        String caption = caption(column);
        return new Column(caption, caption, Variant.STRING);
    }

    /** Rebuilds the table after the data set opened, closed or changed its columns. */
    public void accessChange(AccessEvent e) {
        refresh();
        followDataSet();
    }

    public void reset() {
        endEdit();
        selection.replace(new MatrixLocation[0], false);
        refresh();
        followDataSet();
    }

    public void repaintCells() {
        table.repaint();
        rowHeader.repaint();
    }

    public Component getCoreComponent() {
        return table;
    }

    public Component getRowHeaderView() {
        return rowHeader;
    }

    public Component getColumnHeaderView() {
        return table.getTableHeader();
    }

    private String caption(int column) {
        int i = column;
        if (captions != null && dataSet != null && captions.length < dataSet.getColumnCount()
            && column < dataSet.getColumnCount()) {
            for (int c = 0; c < column; c++) {
                i -= dataSet.getColumn(c).getVisible() == 0 ? 1 : 0;
            }
            i = dataSet.getColumn(column).getVisible() == 0 ? -1 : i;
        }
        if (captions != null && i >= 0 && i < captions.length && captions[i] != null) {
            return captions[i];
        }
        if (dataSet != null && column < dataSet.getColumnCount()) {
            return dataSet.getColumn(column).getCaption();
        }
        return "";
    }

    private boolean shown(int column) {
        if (dataSet == null) {
            return true;
        }
        Column c = dataSet.getColumn(column);
        return c.getVisible() != 0 && !c.isHidden();
    }

    private int widthOf(int column) {
        Integer px = columnWidths.get(column);
        if (px != null) {
            return px;
        }
        Column c = dataSet == null ? null : dataSet.getColumn(column);
        int chars = c == null ? 0 : c.getWidth() > 0 ? c.getWidth() : c.getDisplayMask() == null ? 0 : c.getDisplayMask().length();   // no width of its own: its display mask's
        return chars > 0 ? chars * table.getFontMetrics(table.getFont()).charWidth('a') + 8 : defaultColumnWidth;
    }

    private void refresh() {
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        while (table.getColumnCount() > 0) {
            table.removeColumn(table.getColumnModel().getColumn(0));
        }
        for (int c = 0; c < model.getColumnCount(); c++) {
            if (!shown(c)) {
                continue;
            }
            TableColumn tc = new TableColumn(c, widthOf(c), new CellRenderer(), null);
            tc.setHeaderValue(caption(c));
            PickListDescriptor pick = dataSet == null ? null : dataSet.getColumn(c).getPickList();
            if (pick != null) {
                tc.setCellEditor(new DefaultCellEditor(new JComboBox<>(pickValues(pick))));
            }
            table.addColumn(tc);
        }
        model.fireTableDataChanged();
        rowHeaderChanged();
        repaintCells();
    }

    private static Object[] pickValues(PickListDescriptor pick) {
        DataSet ds = pick.getPickListDataSet();
        String col = pick.getPickListColumns()[0];
        Object[] values = new Object[ds.getRowCount()];
        for (int r = 0; r < values.length; r++) {
            Variant v = new Variant();
            ds.getVariant(col, r, v);
            values[r] = v.toString();
        }
        return values;
    }

    private void rowHeaderChanged() {
        ((RowHeaderModel) rowHeader.getModel()).changed();
        rowHeader.setFixedCellHeight(table.getRowHeight());
    }

    // ---- subfocus and selection

    public WritableMatrixSelection getSelection() {
        return selection;
    }

    public void addSelectionListener(MatrixSelectionListener listener) {
        selection.addSelectionListener(listener);
    }

    public void removeSelectionListener(MatrixSelectionListener listener) {
        selection.removeSelectionListener(listener);
    }

    public MatrixLocation getSubfocus() {
        return new MatrixLocation(subfocus.row, subfocus.column);
    }

    public void setSubfocus(MatrixLocation location) {
        setSubfocus(location.row, location.column);
    }

    /** Moves the current cell (and the data set's current row); a single selection moves with it. */
    public void setSubfocus(int row, int column) {
        if (row < 0 || row >= getRowCount()) {
            return;
        }
        subfocus = new MatrixLocation(row, column);
        anchor = subfocus;
        moveDataSet(row);
        if (!multiSelect) {
            selection.replace(cellsAt(row, column), true);
        }
        showCell(row, column);
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isSelectRow() {
        return selectRow;
    }

    /** Selecting a cell selects its whole row. */
    public void setSelectRow(boolean selectRow) {
        this.selectRow = selectRow;
    }

    public boolean isSelectColumn() {
        return selectColumn;
    }

    /** Selecting a cell selects its whole column. */
    public void setSelectColumn(boolean selectColumn) {
        this.selectColumn = selectColumn;
    }

    private MatrixLocation[] cellsAt(int row, int column) {
        List<MatrixLocation> list = new ArrayList<>();
        if (selectRow) {
            for (int c = 0; c < getColumnCount(); c++) {
                list.add(new MatrixLocation(row, c));
            }
        } else if (selectColumn) {
            for (int r = 0; r < getRowCount(); r++) {
                list.add(new MatrixLocation(r, column));
            }
        } else {
            list.add(new MatrixLocation(row, column));
        }
        return list.toArray(new MatrixLocation[0]);
    }

    /** A click or key move on the table: moves the subfocus and the data set, then changes the selection. */
    private void userSelect(int row, int column, boolean toggle, boolean extend) {
        subfocus = new MatrixLocation(row, column);
        moveDataSet(row);
        MatrixLocation[] cells = cellsAt(row, column);
        if (multiSelect && toggle) {
            anchor = subfocus;
            selection.toggle(cells, subfocus);
        } else if (multiSelect && extend) {
            List<MatrixLocation> range = new ArrayList<>();
            for (int r = Math.min(anchor.row, row); r <= Math.max(anchor.row, row); r++) {
                range.addAll(Arrays.asList(cellsAt(r, column)));
            }
            selection.replaceRange(range.toArray(new MatrixLocation[0]), subfocus);
        } else {
            anchor = subfocus;
            if (multiSelect) {
                selection.replaceRange(cells, subfocus);
            } else {
                selection.replace(cells, true);
            }
        }
    }

    private void moveDataSet(int row) {
        int column = dataColumn(subfocus.column);
        if (dataSet != null && column >= 0 && column < dataSet.getColumnCount()) {
            dataSet.setLastColumnVisited(dataSet.getColumn(column).getColumnName());
        }
        if (dataSet != null && row != dataSet.getRow()) {
            navigating = true;
            try {
                dataSet.goToRow(row);
            } finally {
                navigating = false;
            }
        }
    }

    /** The data set moved by itself: the subfocus (and a single selection, silently) follow it. */
    private void followDataSet() {
        if (dataSet == null) {
            return;
        }
        int row = dataSet.getRow();
        if (row < 0) {
            subfocus = new MatrixLocation(0, subfocus.column);
            selection.replace(new MatrixLocation[0], false);
            return;
        }
        subfocus = new MatrixLocation(row, Math.min(subfocus.column, Math.max(0, getColumnCount() - 1)));
        if (!multiSelect) {
            selection.replace(cellsAt(row, subfocus.column), false);
        }
        showCell(row, subfocus.column);
    }

    private void showCell(int row, int column) {
        int view = table.convertColumnIndexToView(dataColumn(column));
        if (row >= 0 && row < table.getRowCount()) {
            table.scrollRectToVisible(table.getCellRect(row, Math.max(view, 0), true));
        }
        repaintCells();
    }

    // ---- editing

    public void setEditInPlace(boolean editInPlace) {
        this.editInPlace = editInPlace;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** When false, typing in a cell does not start editing it. */
    public void setAutoEdit(boolean autoEdit) {
        table.putClientProperty("JTable.autoStartsEdit", autoEdit);
    }

    /** When true, the Insert key adds a row before the current one. */
    public void setAutoInsert(boolean autoInsert) {
        this.autoInsert = autoInsert;
    }

    /** When true, moving down from the last row adds a row after it. */
    public void setAutoAppend(boolean autoAppend) {
        this.autoAppend = autoAppend;
    }

    /** When true, the data set's post() follows each edit of a cell. */
    public void setPostOnEndEdit(boolean postOnEndEdit) {
        this.postOnEndEdit = postOnEndEdit;
    }

    public void setNavigateOnEnter(boolean navigateOnEnter) {
        this.navigateOnEnter = navigateOnEnter;
    }

    public void setNavigateOnTab(boolean navigateOnTab) {
        this.navigateOnTab = navigateOnTab;
    }

    public boolean isEditing() {
        return table.isEditing();
    }

    public void startEdit(MatrixLocation location) {
        int view = table.convertColumnIndexToView(dataColumn(location.column));
        if (location.row >= 0 && location.row < table.getRowCount() && view >= 0) {
            table.editCellAt(location.row, view);
        }
    }

    /** Ends editing, writing the edited text to the cell. */
    public void endEdit() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    private boolean editable(int column) {
        if (!editInPlace || readOnly) {
            return false;
        }
        if (dataSet == null) {
            return true;
        }
        Column c = dataSet.getColumn(column);
        return !dataSet.isReadOnly() && c.isEditable() && !c.isReadOnly();
    }

    /** Adds an empty row after the last one and puts the subfocus on it. */
    public void addRow() {
        if (dataSet != null) {
            dataSet.last();
            dataSet.insertRow(false);
        } else {
            items = Arrays.copyOf(items, items.length + 1);
            items[items.length - 1] = new String[getColumnCount()];
            model.fireTableDataChanged();
            rowHeaderChanged();
        }
        setSubfocus(getRowCount() - 1, subfocus.column);
    }

    public void removeRow(int row) {
        if (dataSet != null) {
            dataSet.goToRow(row);
            dataSet.deleteRow();
        } else if (row >= 0 && row < items.length) {
            List<String[]> list = new ArrayList<>(Arrays.asList(items));
            list.remove(row);
            items = list.toArray(new String[0][]);
            selection.replace(new MatrixLocation[0], false);
            model.fireTableDataChanged();
            rowHeaderChanged();
        }
    }

    public void removeAllRows() {
        if (dataSet != null) {
            dataSet.deleteAllRows();
        } else {
            items = new String[0][];
            selection.replace(new MatrixLocation[0], false);
            model.fireTableDataChanged();
            rowHeaderChanged();
        }
    }

    private void keyCommand(KeyEvent e) {
        if (table.isEditing()) {
            return;
        }
        boolean canInsert = dataSet != null && editInPlace && !readOnly && !dataSet.isReadOnly()
            && dataSet.isEnableInsert();
        if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiersEx() == 0) {
            fireAction();
            if (!navigateOnEnter) {
                e.consume();
            }
        } else if (e.getKeyCode() == KeyEvent.VK_TAB && !navigateOnTab) {
            e.consume();
            transferFocus();
        } else if (e.getKeyCode() == KeyEvent.VK_INSERT && autoInsert && canInsert) {
            dataSet.insertRow(true);
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_DOWN && autoAppend && canInsert
            && subfocus.row == getRowCount() - 1) {
            dataSet.last();
            dataSet.insertRow(false);
            e.consume();
        }
    }

    // ---- sorting and headers

    public void setSortOnHeaderClick(boolean sortOnHeaderClick) {
        this.sortOnHeaderClick = sortOnHeaderClick;
    }

    /** Sorts by the column (a second click on the same column reverses the order). */
    public void columnHeaderClicked(int column) {
        if (column < 0 || column >= getColumnCount()) {
            return;
        }
        endEdit();
        sortedDescending = column == sortedColumn && !sortedDescending;
        sortedColumn = column;
        if (dataSet != null) {
            dataSet.setSort(new SortDescriptor(new String[] {dataSet.getColumn(column).getColumnName()}, false,
                sortedDescending));
        } else {
            Arrays.sort(items, (a, b) -> {
                String x = column < a.length && a[column] != null ? a[column] : "";
                String y = column < b.length && b[column] != null ? b[column] : "";
                return sortedDescending ? y.compareToIgnoreCase(x) : x.compareToIgnoreCase(y);
            });
            model.fireTableDataChanged();
        }
    }

    public void addHeaderListener(HeaderListener listener) {
        headerListeners.add(listener);
    }

    private void fireHeader(int kind) {
        HeaderEvent e = new HeaderEvent(this);
        for (HeaderListener l : new ArrayList<>(headerListeners)) {
            if (kind == 0) {
                l.headerItemClicked(e);
            } else if (kind == 1) {
                l.headerItemResizing(e);
            } else {
                l.headerItemMoving(e);
            }
        }
    }

    public void setColumnHeaderHeight(int height) {
        JTableHeader header = table.getTableHeader();
        header.setPreferredSize(new Dimension(header.getPreferredSize().width, height));
        header.revalidate();
    }

    public void setColumnHeaderVisible(boolean visible) {
        setColumnHeaderView(visible ? table.getTableHeader() : null);
    }

    public boolean isRowHeaderVisible() {
        return rowHeaderVisible;
    }

    /** The row header shows the row numbers. */
    public void setRowHeaderVisible(boolean visible) {
        rowHeaderVisible = visible;
        setRowHeaderView(visible ? rowHeader : null);
    }

    /** Width in pixels of a grid column. */
    public void setColumnWidth(int column, int width) {
        columnWidths.put(column, width);
        int view = table.convertColumnIndexToView(column);
        if (view >= 0) {
            table.getColumnModel().getColumn(view).setPreferredWidth(width);
        }
    }

    /** Width in pixels of columns that have no width of their own. */
    public void setDefaultColumnWidth(int width) {
        defaultColumnWidth = width;
        refresh();
    }

    /** Widths in pixels of the shown columns, by their place in the table. */
    public void setColumnSizes(SizeVector sizes) {
        if (sizes == null) {
            return;
        }
        for (int view = 0; view < table.getColumnCount(); view++) {
            TableColumn tc = table.getColumnModel().getColumn(view);
            columnWidths.put(tc.getModelIndex(), sizes.getSize(view));
            tc.setPreferredWidth(sizes.getSize(view));
        }
    }

    public int getRowHeight(int row) {
        return table.getRowHeight(row);
    }

    public void setMoveableColumns(boolean moveable) {
        table.getTableHeader().setReorderingAllowed(moveable);
    }

    public void setResizableColumns(boolean resizable) {
        table.getTableHeader().setResizingAllowed(resizable);
    }

    /**
     * The flag is ignored in this stub, so rows can't be resized by dragging. In JBCL's
     * GridControl, true lets the user drag row borders to change row heights.
     */
    public void setResizableRows(boolean resizableRows) {
    }

    public void setGridLineColor(Color color) {
        table.setGridColor(color);
    }

    public void setShowHScroll(boolean show) {
        setHorizontalScrollBarPolicy(show ? HORIZONTAL_SCROLLBAR_AS_NEEDED : HORIZONTAL_SCROLLBAR_NEVER);
    }

    public void setShowVScroll(boolean show) {
        setVerticalScrollBarPolicy(show ? VERTICAL_SCROLLBAR_AS_NEEDED : VERTICAL_SCROLLBAR_NEVER);
    }

    /**
     * The flag is ignored in this stub, so no cell is highlighted under the mouse. In JBCL's
     * GridControl, true highlights the cell the mouse is over.
     */
    public void setShowRollover(boolean showRollover) {
    }

    public void setDoubleBuffer(boolean doubleBuffer) {
        table.setDoubleBuffered(doubleBuffer);
    }

    public void setDragSubfocus(boolean dragSubfocus) {
    }

    public void setGrowEditor(boolean growEditor) {
    }

    /** Whether the grid may show its own popup menu; subclasses show theirs instead. */
    public void setShowPopup(boolean showPopup) {
    }

    public Point getScrollPosition() {
        return getViewport().getViewPosition();
    }

    public void setScrollPosition(int x, int y) {
        getViewport().setViewPosition(new Point(x, y));
    }

    // ---- listeners on the grid itself

    /** Told when a row is double-clicked or Enter is pressed on it. */
    public void addActionListener(ActionListener listener) {
        actionListeners.add(listener);
    }

    private void fireAction() {
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
        for (ActionListener l : new ArrayList<>(actionListeners)) {
            l.actionPerformed(e);
        }
    }

    /** Mouse events on the table reach the grid's own mouse listeners, in table coordinates. */
    private void forward(MouseEvent e) {
        MouseEvent m = new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiersEx(), e.getX(), e.getY(),
            e.getClickCount(), e.isPopupTrigger(), e.getButton());
        for (MouseListener l : getMouseListeners()) {
            switch (e.getID()) {
                case MouseEvent.MOUSE_CLICKED: l.mouseClicked(m); break;
                case MouseEvent.MOUSE_PRESSED: l.mousePressed(m); break;
                case MouseEvent.MOUSE_RELEASED: l.mouseReleased(m); break;
                default: break;
            }
        }
    }

    /** Key events on the table reach the grid's own key listeners. */
    private void forward(KeyEvent e) {
        for (KeyListener l : getKeyListeners()) {
            switch (e.getID()) {
                case KeyEvent.KEY_PRESSED: l.keyPressed(e); break;
                case KeyEvent.KEY_RELEASED: l.keyReleased(e); break;
                case KeyEvent.KEY_TYPED: l.keyTyped(e); break;
                default: break;
            }
        }
    }

    // ---- inner parts

    /** The grid's cells, over the data set or the items. */
    private class Model extends AbstractTableModel implements MatrixModel {
        public int getRowCount() {
            return dataSet != null ? dataSet.getRowCount() : items.length;
        }

        public int getColumnCount() {
            if (dataSet != null) {
                return dataSet.getColumnCount();
            }
            int n = captions == null ? 0 : captions.length;
            for (String[] row : items) {
                n = Math.max(n, row.length);
            }
            return n;
        }

        public Object get(int row, int column) {
            if (dataSet != null) {
                ColumnVariant v = new ColumnVariant(dataSet.getColumn(column));
                dataSet.getVariant(column, row, v);
                return v;
            }
            return column < items[row].length ? items[row][column] : null;
        }

        public Object getValueAt(int row, int column) {
            if (dataSet != null) {
                ColumnVariant v = (ColumnVariant) get(row, column);
                return v.getColumn().getFormatter().format(v);
            }
            Object o = get(row, column);
            return o == null ? "" : o;
        }

        public boolean isCellEditable(int row, int column) {
            return editable(column);
        }

        public void setValueAt(Object value, int row, int column) {
            try {
                write(value, row, column);
            } catch (DataSetException ex) {
                DataSetException.report(GridControl.this, ex);
            }
        }

        void write(Object value, int row, int column) {
            if (dataSet != null) {
                Column c = dataSet.getColumn(column);
                Variant v = new Variant();
                try {
                    c.getFormatter().parse(value == null ? null : value.toString(), v);
                } catch (InvalidFormatException ex) {
                    throw new DataSetException(0, ex.getMessage());
                }
                moveDataSet(row);
                dataSet.setVariant(column, v);
                if (postOnEndEdit) {
                    dataSet.post();
                }
            } else {
                if (column >= items[row].length) {
                    items[row] = Arrays.copyOf(items[row], column + 1);
                }
                items[row][column] = value == null ? null : value.toString();
                fireTableCellUpdated(row, column);
            }
        }
    }

    /** The JTable: cells show as selected when the grid's selection holds them; user moves go to userSelect. */
    private class Table extends JTable {
        private boolean moving;

        Table() {
            super(model);
        }

        public boolean isCellSelected(int row, int column) {
            return selection.contains(row, gridColumn(convertColumnIndexToModel(column)));
        }

        public void changeSelection(int row, int column, boolean toggle, boolean extend) {
            super.changeSelection(row, column, toggle, extend);
            if (!moving && row >= 0 && column >= 0) {
                moving = true;
                try {
                    userSelect(row, gridColumn(convertColumnIndexToModel(column)), toggle, extend);
                } finally {
                    moving = false;
                }
            }
        }
    }

    /** The grid's selection: repaints the table on every change. */
    private class GridSelection extends BasicMatrixSelection {
        protected void changed(int kind, MatrixLocation location) {
            repaintCells();
            super.changed(kind, location);
        }

        /** Replaces all cells; tells listeners (selectionChanged) only when asked to. */
        void replace(MatrixLocation[] newCells, boolean tell) {
            List<MatrixLocation> list = Arrays.asList(newCells);
            if (cells.size() == list.size() && cells.containsAll(list)) {
                return;
            }
            cells.clear();
            cells.addAll(list);
            if (tell) {
                changed(CHANGED, newCells.length > 0 ? newCells[0] : null);
            } else {
                repaintCells();
            }
        }

        void replaceRange(MatrixLocation[] newCells, MatrixLocation at) {
            List<MatrixLocation> list = Arrays.asList(newCells);
            if (cells.size() == list.size() && cells.containsAll(list)) {
                return;
            }
            cells.clear();
            cells.addAll(list);
            changed(newCells.length > 1 ? RANGE_CHANGED : ITEM_CHANGED, at);
        }

        void toggle(MatrixLocation[] newCells, MatrixLocation at) {
            List<MatrixLocation> list = Arrays.asList(newCells);
            if (cells.containsAll(list)) {
                cells.removeAll(list);
            } else {
                cells.addAll(list);
            }
            changed(ITEM_CHANGED, at);
        }
    }

    /** Data set events: rows changed, current row moved, columns changed. */
    private class DataSetListener implements DataChangeListener, NavigationListener, AccessListener {
        public void dataChanged(DataChangeEvent e) {
            if (e.getID() == DataChangeEvent.ROW_CHANGED && e.getRowAffected() >= 0 && e.getRowAffected() < model.getRowCount()) {
                model.fireTableRowsUpdated(e.getRowAffected(), e.getRowAffected());
            } else {
                if (table.isEditing()) {
                    table.getCellEditor().cancelCellEditing();
                }
                if (e.getID() != DataChangeEvent.ROW_ADDED) {
                    selection.replace(new MatrixLocation[0], false);
                }
                model.fireTableDataChanged();
                rowHeaderChanged();
            }
        }

        public void postRow(DataChangeEvent e) {
        }

        public void navigated(NavigationEvent e) {
            if (!navigating) {
                followDataSet();
            }
        }

        public void accessChange(AccessEvent e) {
            GridControl.this.accessChange(e);
        }
    }

    /** Shows a cell as text with the column's alignment, font and colours. */
    private class CellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
                                                       int row, int column) {
            super.getTableCellRendererComponent(t, value, selected, focus, row, column);
            int col = t.convertColumnIndexToModel(column);
            setHorizontalAlignment(SwingConstants.LEFT);
            if (dataSet != null && col < dataSet.getColumnCount()) {
                Column c = dataSet.getColumn(col);
                int align = c.getAlignment() & 3;
                int type = c.getDataType();
                boolean number = type >= Variant.BYTE && type <= Variant.BIGDECIMAL;
                setHorizontalAlignment(align == 1 ? SwingConstants.LEFT : align == 2 ? SwingConstants.CENTER
                    : align == 3 || number ? SwingConstants.RIGHT : SwingConstants.LEFT);
                if (c.getFont() != null) {
                    setFont(c.getFont());
                }
                if (!selected && c.getForeground() != null) {
                    setForeground(c.getForeground());
                }
                if (!selected && c.getBackground() != null) {
                    setBackground(c.getBackground());
                }
            }
            if (!selected && dataSet != null && col < dataSet.getColumnCount()
                && dataSet.getColumn(col).getForeground() == null) {
                setForeground(t.getForeground());
            }
            return this;
        }
    }

    private class RowHeaderModel extends AbstractListModel<Object> {
        public int getSize() {
            return model.getRowCount();
        }

        public Object getElementAt(int index) {
            return index + 1;
        }

        void changed() {
            fireContentsChanged(this, 0, Integer.MAX_VALUE);
        }
    }

    private class RowHeaderRenderer extends JLabel implements ListCellRenderer<Object> {
        RowHeaderRenderer() {
            setHorizontalAlignment(SwingConstants.CENTER);
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            setOpaque(true);
        }

        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                                                      boolean focus) {
            setText(String.valueOf(value));
            setFont(list.getFont());
            setForeground(list.getForeground());
            setBackground(index == subfocus.row ? list.getSelectionBackground() : list.getBackground());
            setPreferredSize(new Dimension(Math.max(30, getFontMetrics(getFont()).stringWidth("00000")), table.getRowHeight()));
            return this;
        }
    }
}
