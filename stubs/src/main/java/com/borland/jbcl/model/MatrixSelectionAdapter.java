/* Stand-in for JBCL's MatrixSelectionAdapter: a MatrixSelectionListener that does nothing until overridden, written from the project's calls. */
package com.borland.jbcl.model;

public class MatrixSelectionAdapter implements MatrixSelectionListener {
    public void selectionChanged(MatrixSelectionEvent e) {
    }
}
