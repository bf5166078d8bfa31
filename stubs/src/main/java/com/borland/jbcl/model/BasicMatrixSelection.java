/* Stand-in for JBCL's BasicMatrixSelection: a set of selected cells that tells listeners of its changes, written from the project's calls. */
package com.borland.jbcl.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BasicMatrixSelection implements WritableMatrixSelection {
    /** Kinds of change, by the listener method that hears of it. */
    protected static final int CHANGED = 0;
    protected static final int ITEM_CHANGED = 1;
    protected static final int RANGE_CHANGED = 2;

    protected final Set<MatrixLocation> cells = new HashSet<>();
    private final List<MatrixSelectionListener> listeners = new ArrayList<>();
    private boolean eventsEnabled = true;

    public BasicMatrixSelection() {
    }

    public BasicMatrixSelection(MatrixLocation[] locations) {
        for (MatrixLocation l : locations) {
            cells.add(new MatrixLocation(l.row, l.column));
        }
    }

    public MatrixLocation[] getAll() {
        MatrixLocation[] all = cells.toArray(new MatrixLocation[0]);
        Arrays.sort(all, Comparator.<MatrixLocation>comparingInt(l -> l.row).thenComparingInt(l -> l.column));
        return all;
    }

    public int getCount() {
        return cells.size();
    }

    public boolean contains(int row, int column) {
        return cells.contains(new MatrixLocation(row, column));
    }

    public void add(int row, int column) {
        add(new MatrixLocation(row, column));
    }

    public void add(MatrixLocation location) {
        if (cells.add(new MatrixLocation(location.row, location.column))) {
            changed(ITEM_CHANGED, location);
        }
    }

    public void add(MatrixLocation[] locations) {
        boolean changed = false;
        for (MatrixLocation l : locations) {
            changed |= cells.add(new MatrixLocation(l.row, l.column));
        }
        if (changed) {
            changed(RANGE_CHANGED, locations[0]);
        }
    }

    public void addRange(int startRow, int startColumn, int endRow, int endColumn) {
        add(range(startRow, startColumn, endRow, endColumn));
    }

    public void removeRange(int startRow, int startColumn, int endRow, int endColumn) {
        boolean changed = false;
        for (MatrixLocation l : range(startRow, startColumn, endRow, endColumn)) {
            changed |= cells.remove(l);
        }
        if (changed) {
            changed(RANGE_CHANGED, new MatrixLocation(startRow, startColumn));
        }
    }

    public void removeAll() {
        if (!cells.isEmpty()) {
            cells.clear();
            changed(CHANGED, null);
        }
    }

    public void enableSelectionEvents(boolean enable) {
        eventsEnabled = enable;
    }

    public void addSelectionListener(MatrixSelectionListener listener) {
        listeners.add(listener);
    }

    public void removeSelectionListener(MatrixSelectionListener listener) {
        listeners.remove(listener);
    }

    /** The cells from (startRow, startColumn) to (endRow, endColumn); none when an end lies before its start. */
    protected static MatrixLocation[] range(int startRow, int startColumn, int endRow, int endColumn) {
        List<MatrixLocation> list = new ArrayList<>();
        for (int r = startRow; r <= endRow; r++) {
            for (int c = startColumn; c <= endColumn; c++) {
                list.add(new MatrixLocation(r, c));
            }
        }
        return list.toArray(new MatrixLocation[0]);
    }

    /** Called after every change of the cells; tells the listeners unless events are off. */
    protected void changed(int kind, MatrixLocation location) {
        if (!eventsEnabled) {
            return;
        }
        MatrixSelectionEvent e = new MatrixSelectionEvent(this, this, location);
        for (MatrixSelectionListener l : new ArrayList<>(listeners)) {
            if (kind == CHANGED) {
                l.selectionChanged(e);
            } else if (kind == ITEM_CHANGED) {
                l.selectionItemChanged(e);
            } else {
                l.selectionRangeChanged(e);
            }
        }
    }
}
