/*
 * Stand-in for DataExpress's DataSet: columns and rows held in memory, a current row to navigate, typed
 * editing, sorting and the change/navigation/access events, written from the project's calls.
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class DataSet extends ValueRow {
    private Column[] columns = new Column[0];
    private final List<Object[]> rows = new ArrayList<>();
    private int current = -1;
    private final Map<Object[], Long> ids = new IdentityHashMap<>();
    private boolean open;
    private boolean eventsEnabled = true;
    private boolean enableInsert = true;
    private boolean readOnly;
    private boolean inserting;   // the current row was inserted and is not yet posted
    private boolean editing;     // the current row was changed and is not yet posted
    private SortDescriptor sort;
    private String lastColumnVisited;
    private final List<DataChangeListener> dataChangeListeners = new ArrayList<>();
    private final List<NavigationListener> navigationListeners = new ArrayList<>();
    private final List<AccessListener> accessListeners = new ArrayList<>();

    Column[] columns() {
        return columns;
    }

    Object value(int col) {
        return currentRow()[col];
    }

    void store(int col, Object value) {
        currentRow()[col] = value;
    }

    private Object[] currentRow() {
        if (current < 0 || current >= rows.size()) {
            throw new DataSetException(0, "The data set has no current row");
        }
        return rows.get(current);
    }

    /** Sets a value of the current row: the column's listeners validate it first and hear of it after. */
    @Override
    void set(int col, Object value) {
        Column column = getColumn(col);
        currentRow();
        Variant v = new Variant();
        v.setAsObject(value, column.getDataType());
        column.validate(this, v);
        Object stored = Variant.convert(v.getAsObject(), column.getDataType());
        if (stored instanceof BigDecimal && column.getScale() >= 0) {
            stored = ((BigDecimal) stored).setScale(column.getScale(), RoundingMode.HALF_UP);
        }
        store(col, stored);
        editing = true;
        column.changed(this, v);
        fireDataChanged(DataChangeEvent.ROW_CHANGED, current);
    }

    // ---- columns

    /** Sets the columns; those with a preferred ordinal are placed in the order of it (equal ones keep their order), the others keep their places. */
    public void setColumns(Column[] newColumns) {
        Column[] old = columns;
        columns = newColumns.clone();
        List<Column> preferred = new ArrayList<>();
        for (Column c : columns) {
            if (c.getPreferredOrdinal() >= 0) {
                preferred.add(c);
            }
        }
        preferred.sort(Comparator.comparingInt(Column::getPreferredOrdinal));
        for (int c = 0, p = 0; c < columns.length; c++) {
            if (columns[c].getPreferredOrdinal() >= 0) {
                columns[c] = preferred.get(p++);
            }
        }
        for (int r = 0; r < rows.size(); r++) {
            Object[] was = rows.get(r);
            Object[] now = newRow();
            for (int c = 0; c < columns.length; c++) {
                for (int o = 0; o < old.length; o++) {
                    if (Objects.equals(old[o].getColumnName(), columns[c].getColumnName())) {
                        now[c] = Variant.convert(was[o], columns[c].getDataType());
                    }
                }
            }
            rows.set(r, now);
        }
        for (Column c : columns) {
            c.dataSet = this;
        }
        fireAccessChange();
    }

    public void addColumn(Column column) {
        Column[] cols = java.util.Arrays.copyOf(columns, columns.length + 1);
        cols[columns.length] = column;
        setColumns(cols);
    }

    public void dropColumn(Column column) {
        List<Column> cols = new ArrayList<>(java.util.Arrays.asList(columns));
        if (!cols.remove(column)) {
            throw new DataSetException(0, "Column not in the data set: " + column.getColumnName());
        }
        column.dataSet = null;
        setColumns(cols.toArray(new Column[0]));
    }

    public void dropColumn(String name) {
        dropColumn(getColumn(name));
    }

    /** Name of the column a control last moved to (null before any). */
    public String getLastColumnVisited() {
        return lastColumnVisited;
    }

    public void setLastColumnVisited(String columnName) {
        lastColumnVisited = columnName;
    }

    /** The data set that holds the rows: this one. */
    public DataSet getStorageDataSet() {
        return this;
    }

    // ---- state

    public boolean open() {
        boolean was = open;
        open = true;
        if (!was) {
            fireAccessChange();
        }
        return !was;
    }

    public boolean close() {
        boolean was = open;
        open = false;
        if (was) {
            fireAccessChange();
        }
        return was;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** A read-only data set is not edited through controls. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isEnableInsert() {
        return enableInsert;
    }

    /** When false, insertRow refuses to add rows. */
    public void setEnableInsert(boolean enableInsert) {
        this.enableInsert = enableInsert;
    }

    public void setDisplayErrors(boolean displayErrors) {
    }

    // ---- navigation

    public int getRowCount() {
        return rows.size();
    }

    public int rowCount() {
        return rows.size();
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    /** Index of the current row (-1 when the data set has no rows). */
    public int getRow() {
        return current;
    }

    /** An id of the current row that stays with it when rows are sorted, added or deleted. */
    public long getInternalRow() {
        return ids.computeIfAbsent(currentRow(), r -> (long) ids.size());
    }

    public boolean goToRow(int row) {
        if (row < 0 || row >= rows.size()) {
            return false;
        }
        Object[] to = rows.get(row);
        postEdit();
        moveTo(rows.indexOf(to));
        return true;
    }

    public void first() {
        postEdit();
        moveTo(rows.isEmpty() ? -1 : 0);
    }

    public void last() {
        postEdit();
        moveTo(rows.size() - 1);
    }

    public boolean next() {
        return goToRow(current + 1);
    }

    public boolean prior() {
        return goToRow(current - 1);
    }

    public boolean atFirst() {
        return current <= 0;
    }

    public boolean atLast() {
        return current >= rows.size() - 1;
    }

    private void moveTo(int row) {
        if (row != current) {
            current = row;
            fireNavigated();
        }
    }

    // ---- reading rows other than the current one

    public void getVariant(int col, int row, Variant v) {
        Column column = getColumn(col);
        v.setAsObject(rowAt(row)[col], column.getDataType());
    }

    public void getVariant(String name, int row, Variant v) {
        getVariant(index(name), row, v);
    }

    /** Copies the values of a row into the DataRow (columns matched by name). */
    public void getDataRow(int row, DataRow dest) {
        int was = current;
        current = row;
        try {
            rowAt(row);
            DataRow.copyValues(this, dest);
        } finally {
            current = was;
        }
    }

    public void getDataRow(DataRow dest) {
        getDataRow(current, dest);
    }

    private Object[] rowAt(int row) {
        if (row < 0 || row >= rows.size()) {
            throw new DataSetException(0, "No row " + row);
        }
        return rows.get(row);
    }

    // ---- editing

    private Object[] newRow() {
        Object[] row = new Object[columns.length];
        for (int c = 0; c < columns.length; c++) {
            row[c] = Variant.convert(columns[c].getDefault(), columns[c].getDataType());
        }
        return row;
    }

    /**
     * Adds an empty row before the current one, or (before false) after the last one, and makes it current; the row
     * being inserted or edited is posted first.
     */
    public void insertRow(boolean before) {
        if (!enableInsert) {
            throw new DataSetException(0, "Inserting rows is not enabled for this data set");
        }
        postEdit();
        inserting = true;
        int at = before && current >= 0 ? current : rows.size();
        rows.add(at, newRow());
        current = at;
        fireDataChanged(DataChangeEvent.ROW_ADDED, at);
        fireNavigated();
    }

    /** Ends the edit of the current row; an inserted row goes after the rows already there, and a sorted data set puts the row in its place. */
    public void post() {
        if (current < 0) {
            return;
        }
        if (inserting && current < rows.size() - 1) {
            rows.add(rows.remove(current));
            current = rows.size() - 1;
            fireDataChanged(DataChangeEvent.DATA_CHANGED, -1);
            fireNavigated();
        }
        inserting = editing = false;
        if (sort != null && eventsEnabled) {
            resort();
        }
        if (eventsEnabled) {
            DataChangeEvent e = new DataChangeEvent(this, DataChangeEvent.ROW_CHANGED, current);
            for (DataChangeListener l : new ArrayList<>(dataChangeListeners)) {
                l.postRow(e);
            }
        }
    }

    /** Posts the row being inserted or edited, before another row is inserted or the cursor moves. */
    private void postEdit() {
        if (inserting || editing) {
            post();
        }
    }

    public void deleteRow() {
        int at = current;
        rowAt(at);
        rows.remove(at);
        inserting = editing = false;
        current = Math.min(at, rows.size() - 1);
        fireDataChanged(DataChangeEvent.ROW_DELETED, at);
        fireNavigated();
    }

    public void deleteAllRows() {
        rows.clear();
        inserting = editing = false;
        current = -1;
        fireDataChanged(DataChangeEvent.DATA_CHANGED, -1);
        fireNavigated();
    }

    /** Appends a row with the DataRow's values, stored as they are (no column listener hears of them); the current row stays. */
    public void addRow(DataRow row) {
        rows.add(newRow());
        int was = current;
        current = rows.size() - 1;
        Column[] cols = row.columns();
        for (int i = 0; i < cols.length; i++) {
            int d = find(cols[i].getColumnName());
            if (d >= 0) {
                store(d, Variant.convert(row.value(i), getColumn(d).getDataType()));
            }
        }
        current = was < 0 ? 0 : was;
        fireDataChanged(DataChangeEvent.ROW_ADDED, rows.size() - 1);
        if (was < 0) {
            fireNavigated();
        }
    }

    /** Copies the DataRow's values into the current row and posts it. */
    public void updateRow(DataRow row) {
        DataRow.copyValues(row, this);
        post();
    }

    /** Moves to the first (Locate.FIRST) or last (Locate.LAST) row whose values equal those of the DataRow. */
    public boolean locate(DataRow key, int options) {
        postEdit();
        Column[] keys = key.columns();
        int[] at = new int[keys.length];
        for (int k = 0; k < keys.length; k++) {
            at[k] = index(keys[k].getColumnName());
        }
        boolean backwards = (options & Locate.LAST) != 0;
        for (int i = 0; i < rows.size(); i++) {
            int r = backwards ? rows.size() - 1 - i : i;
            boolean match = true;
            for (int k = 0; k < keys.length && match; k++) {
                Object want = Variant.convert(key.value(k), columns[at[k]].getDataType());
                match = same(want, rows.get(r)[at[k]]);
            }
            if (match) {
                moveTo(r);
                return true;
            }
        }
        return false;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b) == 0;
        }
        return Objects.equals(a, b);
    }

    // ---- sorting

    public void setSort(SortDescriptor sort) {
        this.sort = sort;
        if (sort != null && !rows.isEmpty()) {   // rows added later are sorted as they come (a data set may get its columns after its sort)
            resort();
        }
    }

    private void resort() {
        String[] keys = sort.getKeys();
        Comparator<Object[]> order = (a, b) -> 0;
        for (String key : keys) {
            int c = index(key);
            Comparator<Object[]> byKey = (a, b) -> compare(a[c], b[c], !sort.isCaseSensitive());
            order = order.thenComparing(byKey);
        }
        if (sort.isDescending()) {
            order = order.reversed();
        }
        Object[] cur = current >= 0 ? rows.get(current) : null;
        rows.sort(order);
        current = cur == null ? current : rows.indexOf(cur);
        fireDataChanged(DataChangeEvent.DATA_CHANGED, -1);
        fireNavigated();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b, boolean caseInsensitive) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String && caseInsensitive) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    // ---- events

    /** While off, no events are sent; turning them on again tells listeners that all data may have changed. */
    public void enableDataSetEvents(boolean enable) {
        boolean was = eventsEnabled;
        eventsEnabled = enable;
        if (enable && !was) {
            if (sort != null) {
                resort();
            }
            fireDataChanged(DataChangeEvent.DATA_CHANGED, -1);
            fireNavigated();
        }
    }

    public void addDataChangeListener(DataChangeListener l) {
        dataChangeListeners.add(l);
    }

    public void removeDataChangeListener(DataChangeListener l) {
        dataChangeListeners.remove(l);
    }

    public void addNavigationListener(NavigationListener l) {
        navigationListeners.add(l);
    }

    public void removeNavigationListener(NavigationListener l) {
        navigationListeners.remove(l);
    }

    public void addAccessListener(AccessListener l) {
        accessListeners.add(l);
    }

    public void removeAccessListener(AccessListener l) {
        accessListeners.remove(l);
    }

    private void fireDataChanged(int id, int row) {
        if (!eventsEnabled) {
            return;
        }
        DataChangeEvent e = new DataChangeEvent(this, id, row);
        for (DataChangeListener l : new ArrayList<>(dataChangeListeners)) {
            l.dataChanged(e);
        }
    }

    private void fireNavigated() {
        if (!eventsEnabled) {
            return;
        }
        NavigationEvent e = new NavigationEvent(this);
        for (NavigationListener l : new ArrayList<>(navigationListeners)) {
            l.navigated(e);
        }
    }

    void fireAccessChange() {
        AccessEvent e = new AccessEvent(this);
        for (AccessListener l : new ArrayList<>(accessListeners)) {
            l.accessChange(e);
        }
    }
}
