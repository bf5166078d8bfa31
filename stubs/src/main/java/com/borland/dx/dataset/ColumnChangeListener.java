/*
 * Stand-in for DataExpress's ColumnChangeListener: told before (validate) and after (changed) a value of a column
 * is set in a data set, written from the project's calls. Some project listeners implement only columnChanged,
 * others extend ColumnChangeAdapter and override changed/validate, so all three have a body here.
 */
package com.borland.dx.dataset;

import java.util.EventListener;

public interface ColumnChangeListener extends EventListener {
    /** Called with the new value before it is stored; may change the value or throw to refuse it. */
    default void validate(DataSet dataSet, Column column, Variant value) throws Exception {
    }

    /** Called after the value is stored. */
    default void changed(DataSet dataSet, Column column, Variant value) {
        columnChanged(dataSet, column, value);
    }

    default void columnChanged(DataSet dataSet, Column column, Variant value) {
    }
}
