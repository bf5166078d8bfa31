/*
 * Part of the stand-in for DataExpress's rows (DataSet, DataRow): the typed get/set by column index and by column
 * name that the project calls on both, over values that the subclass keeps.
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

abstract class ValueRow {

    abstract Column[] columns();

    /** The stored value of a column in the current row (null when it has none). */
    abstract Object value(int col);

    /** Stores a value, already of the column's Java type, in the current row. */
    abstract void store(int col, Object value);

    public int getColumnCount() {
        return columns().length;
    }

    public int columnCount() {
        return columns().length;
    }

    public Column[] getColumns() {
        return columns().clone();
    }

    public String[] getColumnNames(int count) {
        Column[] cols = columns();
        String[] names = new String[Math.min(count, cols.length)];
        for (int i = 0; i < names.length; i++) {
            names[i] = cols[i].getColumnName();
        }
        return names;
    }

    public Column getColumn(int col) {
        Column[] cols = columns();
        if (col < 0 || col >= cols.length) {
            throw new DataSetException(0, "No column " + col);
        }
        return cols[col];
    }

    public Column getColumn(String name) {
        return columns()[index(name)];
    }

    /** Index of the named column (names match ignoring case), or -1. */
    int find(String name) {
        Column[] cols = columns();
        for (int i = 0; i < cols.length; i++) {
            if (cols[i].getColumnName() != null && cols[i].getColumnName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    int index(String name) {
        int i = find(name);
        if (i < 0) {
            throw new DataSetException(0, "Column not found: " + name);
        }
        return i;
    }

    /** Copies the values (of the current row) of the columns that both rows have, matched by name. */
    public void copyTo(DataRow dest) {
        DataRow.copyValues(this, dest);
    }

    /** Sets a value given as any Java object: converts it to the column's type and stores it. */
    void set(int col, Object value) {
        store(col, Variant.convert(value, getColumn(col).getDataType()));
    }

    Variant variant(int col) {
        Variant v = new Variant();
        v.setAsObject(value(col), getColumn(col).getDataType());
        return v;
    }

    public void getVariant(int col, Variant v) {
        v.setVariant(variant(col));
    }

    public void setVariant(int col, Variant v) {
        set(col, v.getAsObject());
    }

    public void setVariant(String name, Variant v) {
        setVariant(index(name), v);
    }

    public boolean isNull(String name) {
        return variant(index(name)).isNull();
    }

    public String getString(int col) {
        return variant(col).getString();
    }

    public String getString(String name) {
        return getString(index(name));
    }

    public int getInt(int col) {
        return variant(col).getInt();
    }

    public int getInt(String name) {
        return getInt(index(name));
    }

    public long getLong(int col) {
        return variant(col).getLong();
    }

    public long getLong(String name) {
        return getLong(index(name));
    }

    public short getShort(int col) {
        return variant(col).getShort();
    }

    public float getFloat(int col) {
        return variant(col).getFloat();
    }

    public float getFloat(String name) {
        return getFloat(index(name));
    }

    public double getDouble(int col) {
        return variant(col).getDouble();
    }

    public double getDouble(String name) {
        return getDouble(index(name));
    }

    public BigDecimal getBigDecimal(int col) {
        return variant(col).getBigDecimal();
    }

    public BigDecimal getBigDecimal(String name) {
        return getBigDecimal(index(name));
    }

    public void setString(int col, String value) {
        set(col, value);
    }

    public void setString(String name, String value) {
        set(index(name), value);
    }

    public void setInt(int col, int value) {
        set(col, value);
    }

    public void setInt(String name, int value) {
        set(index(name), value);
    }

    public void setLong(int col, long value) {
        set(col, value);
    }

    public void setLong(String name, long value) {
        set(index(name), value);
    }

    public void setShort(int col, short value) {
        set(col, value);
    }

    public void setByte(int col, byte value) {
        set(col, value);
    }

    public void setFloat(int col, float value) {
        set(col, value);
    }

    public void setDouble(int col, double value) {
        set(col, value);
    }

    public void setDouble(String name, double value) {
        set(index(name), value);
    }

    public void setBigDecimal(int col, BigDecimal value) {
        set(col, value);
    }

    public void setBigDecimal(String name, BigDecimal value) {
        set(index(name), value);
    }

    public void setBoolean(int col, boolean value) {
        set(col, value);
    }

    public void setDate(int col, Date value) {
        set(col, value);
    }

    public void setDate(int col, long millis) {
        set(col, new Date(millis));
    }

    public void setTime(int col, Time value) {
        set(col, value);
    }

    public void setTimestamp(int col, Timestamp value) {
        set(col, value);
    }
}
