/* Stand-in for DataExpress's PickListDescriptor: the data set and columns a column's values are picked from, written from the project's calls. */
package com.borland.dx.dataset;

public class PickListDescriptor {
    private final DataSet pickListDataSet;
    private final String[] pickListColumns;
    private final String[] displayColumns;
    private final String[] destinationColumns;
    private final boolean enforceIntegrity;

    public PickListDescriptor(DataSet pickListDataSet, String[] pickListColumns, String[] displayColumns,
                              String[] destinationColumns, boolean enforceIntegrity) {
        this.pickListDataSet = pickListDataSet;
        this.pickListColumns = pickListColumns.clone();
        this.displayColumns = displayColumns.clone();
        this.destinationColumns = destinationColumns.clone();
        this.enforceIntegrity = enforceIntegrity;
    }

    public DataSet getPickListDataSet() {
        return pickListDataSet;
    }

    public String[] getPickListColumns() {
        return pickListColumns.clone();
    }

    public String[] getDisplayColumns() {
        return displayColumns.clone();
    }

    public String[] getDestinationColumns() {
        return destinationColumns.clone();
    }

    /** When true, only values found in the pick list data set are accepted. */
    public boolean isEnforceIntegrity() {
        return enforceIntegrity;
    }
}
