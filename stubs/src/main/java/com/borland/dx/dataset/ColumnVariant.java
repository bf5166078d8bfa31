/* Stand-in for DataExpress's ColumnVariant: a value read from a grid cell together with its column, written from the project's calls. */
package com.borland.dx.dataset;

public class ColumnVariant extends Variant {
    private final Column column;

    public ColumnVariant(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
