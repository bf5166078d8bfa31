/* Stand-in for JBCL's MatrixModel: the rows and columns of values a grid shows, written from the project's calls. */
package com.borland.jbcl.model;

public interface MatrixModel {
    int getRowCount();

    int getColumnCount();

    Object get(int row, int column);
}
