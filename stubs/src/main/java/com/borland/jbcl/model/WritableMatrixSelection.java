/* Stand-in for JBCL's WritableMatrixSelection: the set of selected cells of a grid, written from the project's calls. */
package com.borland.jbcl.model;

public interface WritableMatrixSelection {
    /** The selected cells, ordered by row and then column. */
    MatrixLocation[] getAll();

    int getCount();

    void add(MatrixLocation[] locations);

    void addRange(int startRow, int startColumn, int endRow, int endColumn);

    void removeRange(int startRow, int startColumn, int endRow, int endColumn);

    void removeAll();

    /** While off, changes send no events. */
    void enableSelectionEvents(boolean enable);
}
