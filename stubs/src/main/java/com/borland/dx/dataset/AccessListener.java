/* Stand-in for DataExpress's AccessListener: told when a data set opens, closes or changes its columns, or a column's hidden or visible setting (GridControl.accessChange). */
package com.borland.dx.dataset;

import java.util.EventListener;

public interface AccessListener extends EventListener {
    void accessChange(AccessEvent e);
}
