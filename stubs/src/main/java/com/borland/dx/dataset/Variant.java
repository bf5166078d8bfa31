/* Stand-in for DataExpress's Variant: one typed value and the type codes the project uses, written from the project's calls. */
package com.borland.dx.dataset;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class Variant {
    // Type codes as the project's code reads them (e.g. "case 16" for strings, "case 0: //unassigned null").
    public static final int UNASSIGNED_NULL = 0;
    public static final int ASSIGNED_NULL = 1;
    public static final int BYTE = 2;
    public static final int SHORT = 3;
    public static final int INT = 4;
    public static final int LONG = 5;
    public static final int FLOAT = 6;
    public static final int DOUBLE = 7;
    public static final int BIGDECIMAL = 10;
    public static final int BIG_DECIMAL = BIGDECIMAL;
    public static final int BOOLEAN = 11;
    public static final int INPUTSTREAM = 12;
    public static final int DATE = 13;
    public static final int TIME = 14;
    public static final int TIMESTAMP = 15;
    public static final int STRING = 16;

    private int type;
    private Object value;

    public Variant() {
        type = UNASSIGNED_NULL;
    }

    public Variant(int type) {
        this.type = type;
    }

    public boolean isNull() {
        return value == null;
    }

    public void setNull(int nullType) {
        type = nullType;
        value = null;
    }

    /** Holds a Java value as the given type, converting it when needed. */
    public void setAsObject(Object object, int type) {
        this.type = type;
        this.value = convert(object, type);
    }

    public Object getAsObject() {
        return value;
    }

    public void setVariant(Variant other) {
        type = other.type;
        value = other.value;
    }

    public String getString() {
        return value == null ? "" : value.toString();
    }

    public void setString(String s) {
        setAsObject(s, STRING);
    }

    public int getInt() {
        return value == null ? 0 : number(value).intValue();
    }

    public void setInt(int i) {
        setAsObject(i, INT);
    }

    public long getLong() {
        return value == null ? 0L : number(value).longValue();
    }

    public short getShort() {
        return value == null ? 0 : number(value).shortValue();
    }

    public float getFloat() {
        return value == null ? 0f : number(value).floatValue();
    }

    public double getDouble() {
        return value == null ? 0d : number(value).doubleValue();
    }

    public void setDouble(double d) {
        setAsObject(d, DOUBLE);
    }

    public BigDecimal getBigDecimal() {
        BigDecimal b = (BigDecimal) convert(value, BIGDECIMAL);
        return b == null ? BigDecimal.ZERO : b;
    }

    public void setBigDecimal(BigDecimal b) {
        setAsObject(b, BIGDECIMAL);
    }

    public String toString() {
        return getString();
    }

    private static Number number(Object o) {
        if (o instanceof Number) {
            return (Number) o;
        }
        if (o instanceof Boolean) {
            return ((Boolean) o) ? 1 : 0;
        }
        if (o instanceof java.util.Date) {
            return ((java.util.Date) o).getTime();
        }
        String s = o.toString().trim();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.replace(",", ""));
    }

    /** Converts a Java value to the class that holds the given type; null stays null. */
    static Object convert(Object o, int type) {
        if (o == null) {
            return null;
        }
        if (o instanceof String && ((String) o).trim().isEmpty() && type != STRING) {
            return null;
        }
        try {
            switch (type) {
                case BYTE: return number(o).byteValue();
                case SHORT: return number(o).shortValue();
                case INT: return number(o).intValue();
                case LONG: return number(o).longValue();
                case FLOAT: return number(o).floatValue();
                case DOUBLE: return number(o).doubleValue();
                case BIGDECIMAL:
                    if (o instanceof BigDecimal) {
                        return o;
                    }
                    return o instanceof Double || o instanceof Float
                        ? BigDecimal.valueOf(((Number) o).doubleValue()) : new BigDecimal(number(o).toString());
                case BOOLEAN:
                    return o instanceof Boolean ? o : Boolean.valueOf(o.toString().trim());
                case DATE:
                    if (o instanceof Date) {
                        return o;
                    }
                    return o instanceof java.util.Date || o instanceof Number
                        ? new Date(number(o).longValue()) : Date.valueOf(o.toString().trim());
                case TIME:
                    if (o instanceof Time) {
                        return o;
                    }
                    return o instanceof java.util.Date || o instanceof Number
                        ? new Time(number(o).longValue()) : Time.valueOf(o.toString().trim());
                case TIMESTAMP:
                    if (o instanceof Timestamp) {
                        return o;
                    }
                    return o instanceof java.util.Date || o instanceof Number
                        ? new Timestamp(number(o).longValue()) : Timestamp.valueOf(o.toString().trim());
                case STRING: return o.toString();
                default: return o;
            }
        } catch (IllegalArgumentException e) {
            throw new DataSetException(0, "Cannot convert \"" + o + "\": " + e.getMessage());
        }
    }
}
