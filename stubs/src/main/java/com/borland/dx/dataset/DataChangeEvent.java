/* Stand-in for DataExpress's DataChangeEvent, written from the project's calls (ids: 1 row added, 2 row deleted, 3 row changed). */
package com.borland.dx.dataset;

import java.util.EventObject;

public class DataChangeEvent extends EventObject {
    public static final int DATA_CHANGED = 0;
    public static final int ROW_ADDED = 1;
    public static final int ROW_DELETED = 2;
    public static final int ROW_CHANGED = 3;

    private final int id;
    private final int rowAffected;

    public DataChangeEvent(Object source, int id, int rowAffected) {
        super(source);
        this.id = id;
        this.rowAffected = rowAffected;
    }

    public int getID() {
        return id;
    }

    /** The row the change is about, or -1 when the whole data set changed. */
    public int getRowAffected() {
        return rowAffected;
    }
}
