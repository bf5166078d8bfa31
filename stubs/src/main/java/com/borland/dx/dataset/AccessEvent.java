/* Stand-in for DataExpress's AccessEvent: a data set opened, closed or changed its columns (or a column's hidden or visible setting), written from the project's calls. */
package com.borland.dx.dataset;

import java.util.EventObject;

public class AccessEvent extends EventObject {
    public AccessEvent(Object source) {
        super(source);
    }
}
