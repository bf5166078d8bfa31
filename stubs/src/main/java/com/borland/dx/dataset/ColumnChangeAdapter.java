/* Stand-in for DataExpress's ColumnChangeAdapter: a ColumnChangeListener that does nothing until overridden, written from the project's calls. */
package com.borland.dx.dataset;

public class ColumnChangeAdapter implements ColumnChangeListener {
}
