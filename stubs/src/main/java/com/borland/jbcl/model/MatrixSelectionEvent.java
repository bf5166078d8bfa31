/* Stand-in for JBCL's MatrixSelectionEvent: a change of a grid's selected cells, written from the project's calls. */
package com.borland.jbcl.model;

import java.util.EventObject;

public class MatrixSelectionEvent extends EventObject {
    private final WritableMatrixSelection selection;
    private final MatrixLocation location;

    public MatrixSelectionEvent(Object source, WritableMatrixSelection selection, MatrixLocation location) {
        super(source);
        this.selection = selection;
        this.location = location;
    }

    public WritableMatrixSelection getSelection() {
        return selection;
    }

    /** The cell the change is about (for a range, its first cell; null when the whole selection changed). */
    public MatrixLocation getLocation() {
        return location;
    }
}
