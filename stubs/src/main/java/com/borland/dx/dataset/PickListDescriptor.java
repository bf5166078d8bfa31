/* Stand-in for DataExpress's PickListDescriptor: the data set and columns a column's values are picked from, written from the project's calls. */
package com.borland.dx.dataset;

public class PickListDescriptor {
    private final DataSet pickListDataSet;
    private final String[] pickListColumns;

    public PickListDescriptor(DataSet pickListDataSet, String[] pickListColumns, String[] displayColumns,
                              String[] destinationColumns, boolean enforceIntegrity) {
        this.pickListDataSet = pickListDataSet;
        this.pickListColumns = pickListColumns.clone();
    }

    public DataSet getPickListDataSet() {
        return pickListDataSet;
    }

    public String[] getPickListColumns() {
        return pickListColumns.clone();
    }
}
