/* Stand-in for DataExpress's TableDataSet: a DataSet whose columns and rows the program fills itself, written from the project's calls. */
package com.borland.dx.dataset;

public class TableDataSet extends DataSet {
}
