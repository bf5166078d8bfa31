/* Stand-in for JBCL's MatrixSelectionListener: told when the selected cells of a grid change, written from the project's calls. */
package com.borland.jbcl.model;

import java.util.EventListener;

public interface MatrixSelectionListener extends EventListener {
    /** The selection was replaced as a whole. */
    void selectionChanged(MatrixSelectionEvent e);

    /** One cell was added to or removed from the selection. */
    default void selectionItemChanged(MatrixSelectionEvent e) {
    }

    /** A range of cells was added to or removed from the selection. */
    default void selectionRangeChanged(MatrixSelectionEvent e) {
    }
}
