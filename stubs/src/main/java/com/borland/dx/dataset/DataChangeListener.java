/* Stand-in for DataExpress's DataChangeListener: told when rows of a data set are added, deleted, changed or posted, written from the project's calls. */
package com.borland.dx.dataset;

import java.util.EventListener;

public interface DataChangeListener extends EventListener {
    void dataChanged(DataChangeEvent e);

    void postRow(DataChangeEvent e);
}
