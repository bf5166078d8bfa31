/* Stand-in for DataExpress's SortDescriptor: the key columns and order a DataSet sorts by, written from the project's calls. */
package com.borland.dx.dataset;

public class SortDescriptor {
    private final String[] keys;
    private final boolean caseSensitive;
    private final boolean descending;

    public SortDescriptor(String[] keys) {
        this(keys, true, false);
    }

    /** (keys, false, true) sorts descending with case ignored, as the project's callers read it. */
    public SortDescriptor(String[] keys, boolean caseSensitive, boolean descending) {
        this.keys = keys.clone();
        this.caseSensitive = caseSensitive;
        this.descending = descending;
    }

    public String[] getKeys() {
        return keys.clone();
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public boolean isDescending() {
        return descending;
    }
}
