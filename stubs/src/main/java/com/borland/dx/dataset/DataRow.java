/* Stand-in for DataExpress's DataRow: one row of values outside a data set, with its columns, written from the project's calls. */
package com.borland.dx.dataset;

public class DataRow extends ValueRow {
    private final Column[] columns;
    private final Object[] values;

    /** A row with all the columns of the data set. */
    public DataRow(DataSet dataSet) {
        this(dataSet.columns().clone());
    }

    /** A row with only the named column of the data set (e.g. to locate by it). */
    public DataRow(DataSet dataSet, String columnName) {
        this(new String[] {columnName}, dataSet);
    }

    /** A row with only the named columns of the data set. */
    public DataRow(DataSet dataSet, String[] columnNames) {
        this(columnNames, dataSet);
    }

    private DataRow(String[] columnNames, DataSet dataSet) {
        this(pick(dataSet, columnNames));
    }

    private DataRow(Column[] columns) {
        this.columns = columns;
        this.values = new Object[columns.length];
    }

    private static Column[] pick(DataSet dataSet, String[] names) {
        Column[] cols = new Column[names.length];
        for (int i = 0; i < names.length; i++) {
            cols[i] = dataSet.getColumn(names[i]);
        }
        return cols;
    }

    Column[] columns() {
        return columns;
    }

    Object value(int col) {
        return values[col];
    }

    void store(int col, Object value) {
        values[col] = value;
    }

    /** Copies each named source column into the destination column named at the same position. */
    public static void copyTo(String[] sourceColumns, ValueRow source, String[] destColumns, ValueRow dest) {
        for (int i = 0; i < sourceColumns.length; i++) {
            dest.set(dest.index(destColumns[i]), source.value(source.index(sourceColumns[i])));
        }
    }

    static void copyValues(ValueRow source, ValueRow dest) {
        Column[] cols = source.columns();
        for (int i = 0; i < cols.length; i++) {
            int d = dest.find(cols[i].getColumnName());
            if (d >= 0) {
                dest.set(d, source.value(i));
            }
        }
    }
}
